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

    private String moduleKey = "";
    private IntervalMode interval = IntervalMode.NORMAL;

    /** Names the module that asks (for the SDK's records). */
    public void setModuleKey(String key) {
        moduleKey = key;
    }

    public void hundredtwentyninedmfbnz(String key) {
        setModuleKey(key);
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setInterval(IntervalMode mode) {
        interval = mode;
    }

    public void hundredtwentynineycmzj(IntervalMode mode) {
        setInterval(mode);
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
                return 3000;
        }
    }
}
