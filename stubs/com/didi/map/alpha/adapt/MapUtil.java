// Stand-in for the maker's map SDK (com.didi.map.alpha.adapt.MapUtil): the device fingerprint is the
// build fingerprint here.
package com.didi.map.alpha.adapt;

import android.os.Build;

public final class MapUtil {
    private MapUtil() {
    }

    public static String getDDFP() {
        return Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
    }
}
