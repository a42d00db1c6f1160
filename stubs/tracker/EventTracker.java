// Stand-in for the speech SDK's analytics: events go to the app's analytics (Omega).
package tracker;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;

import synthesis.TrackEvent;

public final class EventTracker {
    private EventTracker() {
    }

    public static void trackSimpleEvent(String name) {
        Omega.trackEvent(name, new HashMap<String, Object>());
    }

    public static void trackEvent(TrackEvent event) {
        Omega.trackEvent(event.name, event.params);
    }
}
