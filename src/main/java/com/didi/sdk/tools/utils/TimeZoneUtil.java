package com.didi.sdk.tools.utils;

import java.util.TimeZone;

/** The device's time zone. */
public final class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    /** The current offset from UTC in whole minutes, as text (e.g. "480"). */
    public static String getUtcOffset() {
        // The offset includes daylight saving at this moment. 28,800,000 ms / 60000 gives "480",
        // and zones west of UTC give negative values.
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000);
    }
}
