package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/**
 * Keeps the gap between the phone's clock and the time of the latest satellite fix (ms, phone
 * minus fix), from which fix times can be set right.
 */
public final class LocNTPHelper {
    /**
     * Phone time minus fix time, in ms. It stays 0 until a fix with a positive time arrives.
     */
    private static volatile long clockOffsetMs;

    private LocNTPHelper() {
    }

    /**
     * A fix time of 0 or below is ignored, so the last good offset is kept.
     */
    private static void onFixTime(long fixTime) {
        if (fixTime > 0) {
            // Example: a phone clock of 10,500 and a fix time of 10,000 give an offset of 500.
            clockOffsetMs = System.currentTimeMillis() - fixTime;
        }
    }

    public static void onFlpLocation(FLPLocation location) {
        onFixTime(location.getTime());
    }

    public static void onDLocation(DLocation location) {
        onFixTime(location.getTime());
    }

    public static void onLocation(Location location) {
        // Only fixes from the GPS provider set the offset. A null location is ignored.
        if (location != null && android.location.LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            onFixTime(location.getTime());
        }
    }
}
