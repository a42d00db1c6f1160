// Stand-in for the maker's network SDK (rabbit): stat value of a duration, -1 for one that went backwards.
package com.didiglobal.rabbit.stat;

public final class StatUtils {
    private StatUtils() {
    }

    public static long toStatValue(long millis) {
        return millis < 0 ? -1L : millis;
    }
}
