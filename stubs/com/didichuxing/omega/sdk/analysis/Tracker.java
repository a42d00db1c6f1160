// Stand-in for the maker's analytics SDK (Omega) tracker: events go to the app's OmegaTracker.
package com.didichuxing.omega.sdk.analysis;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.Map;

public final class Tracker {
    private Tracker() {
    }

    public static void trackEvent(String eventId, String label, Map<String, Object> attrs) {
        OmegaTracker.getInstance().trackEvent(eventId, label, attrs);
    }
}
