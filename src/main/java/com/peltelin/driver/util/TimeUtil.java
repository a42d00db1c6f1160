/*
 * Returns the wall-clock time in milliseconds since the epoch, via System.currentTimeMillis.
 */
package com.peltelin.driver.util;

/** Wall-clock time. */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
