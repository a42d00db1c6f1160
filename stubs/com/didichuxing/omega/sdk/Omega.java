package com.didichuxing.omega.sdk;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.Map;

/**
 * Stand-in for the maker's analytics SDK (Omega): events go to the app's OmegaTracker, which logs
 * and records them.
 */
public final class Omega {
    private Omega() {
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        OmegaTracker.getInstance().trackEvent(eventId, attrs);
    }

    /** No advertising id on this device. */
    public static String getOAID() {
        return null;
    }

    /** The analytics install id; none without the maker's SDK. */
    public static String getOmegaId() {
        return "";
    }
}
