package com.didi.sdk.tools.utils;

/** Position checks. */
public final class GeoUtil {
    private GeoUtil() {
    }

    /** Within range and not the empty 0,0. */
    public static boolean isValidLatLng(double lat, double lng) {
        // The bounds are inclusive: 90, 180 and -180 pass, while exactly 0,0 fails.
        return !(lat == 0 && lng == 0) && lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180;
    }
}
