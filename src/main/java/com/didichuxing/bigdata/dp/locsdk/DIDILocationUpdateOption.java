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
}
