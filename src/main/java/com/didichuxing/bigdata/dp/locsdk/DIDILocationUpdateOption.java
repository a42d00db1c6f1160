package com.didichuxing.bigdata.dp.locsdk;

/**
 * How often a location request wants fixes.
 */
public class DIDILocationUpdateOption {
    public enum IntervalMode {
        SUPER_HIGH_FREQUENCY,
        HIGH_FREQUENCY,
        NORMAL,
        BATTERY_SAVE,
        MORE_BATTERY_SAVE
    }

    /**
     * setModuleKey and setTag write this same field, so the last call wins. The tag stays empty
     * until one of them is called.
     */
    private String tag = "";
    /**
     * With no mode set, a request gets the 3 s NORMAL interval.
     */
    private IntervalMode interval = IntervalMode.NORMAL;
    private boolean active;

    /**
     * Names the module that asks: the request's tag, without which the location manager refuses it
     * (error 202).
     */
    public void setModuleKey(String key) {
        tag = key;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setIntervalMode(IntervalMode mode) {
        interval = mode;
    }

    public IntervalMode getIntervalMode() {
        return interval;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** 1 s for the frequent modes, 3 s normal, 9 s and 36 s for the battery-saving ones. */
    public long getIntervalMillis() {
        switch (interval) {
            case SUPER_HIGH_FREQUENCY:
            case HIGH_FREQUENCY:
                return 1000;
            case BATTERY_SAVE:
                return 9000;
            case MORE_BATTERY_SAVE:
                return 36000;
            default:
                // NORMAL lands here, and so would any mode added without its own case.
                return 3000;
        }
    }
}
