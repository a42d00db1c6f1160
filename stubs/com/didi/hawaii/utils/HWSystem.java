// Stand-in for the maker's map utils (com.didi.hawaii.utils.HWSystem): clock and OS version.
package com.didi.hawaii.utils;

import android.os.Build;

public final class HWSystem {
    private HWSystem() {
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
