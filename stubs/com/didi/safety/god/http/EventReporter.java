package com.didi.safety.god.http;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the safety SDK's event upload: writes each event to Android's log.
 */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(Map<String, Object> params) {
        Log.i("EventReporter", String.valueOf(params));
    }
}
