package com.didi.sdk.push;

import android.util.Log;

import java.util.Map;

/**
 * The push module's analytics events; written to Android's log.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, Map<String, Object> attrs) {
        // The attributes print through the map's toString, and a null map prints as null.
        Log.i("PushEvent", name + " " + attrs);
    }
}
