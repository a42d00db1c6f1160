package com.didichuxing.bigdata.dp.locsdk;

import java.util.Random;

/**
 * Sampling for the location SDK's analytics events.
 */
public class OmegaUtils {
    private static final Random RANDOM = new Random();

    /** True for about percent of 100 calls: 0 never, 100 always. */
    public static boolean isSampled(int percent) {
        // nextInt(100) yields 0 to 99, so percent 30 passes about 30 in 100 calls. A negative
        // value never passes and one above 100 always does.
        return RANDOM.nextInt(100) < percent;
    }

    /** A GPS jump: distance in metres, time between the fixes in ms, and both providers. */
    public static void trackGpsStuck(double distance, long intervalMs, String lastProvider, String provider) {
        // The keys are the event's parameter names, and each call sends one event.
        java.util.HashMap<String, Object> params = new java.util.HashMap<>();
        params.put("distance", distance);
        params.put("interval", intervalMs);
        params.put("last_provider", lastProvider);
        params.put("provider", provider);
        com.didichuxing.omega.sdk.Omega.trackEvent("pub_loc_gps_stuck", params);
    }
}
