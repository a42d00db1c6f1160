/*
 * Builds two tracking events from shared location state. reportSummary reads the last stored fix
 * from LocationStorage, and reportDetail reads the low-confidence flag. Each call builds a fresh
 * parameter map and sends one event, and neither method keeps any state.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports of a navigation run's location output, sent when navigation locating stops.
 */
public final class LocOutToNavOmegaUtils {
    private LocOutToNavOmegaUtils() {
    }

    public static void reportSummary() {
        Map<String, Object> params = new HashMap<>();
        // With no fix stored yet, last_fix_time is sent as 0 rather than left out.
        params.put("last_fix_time", LocationStorage.getInstance().getLastLocation() == null ? 0
                : LocationStorage.getInstance().getLastLocation().getTime());
        Omega.trackEvent("loc_out_to_nav_summary", params);
    }

    public static void reportDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("low_confidence", DIDILocationLowConfidenceHelper.getInstance().isLowConfidence());
        Omega.trackEvent("loc_out_to_nav_detail", params);
    }
}
