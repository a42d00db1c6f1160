// Stand-in for the fin-pay SDK's analytics: events are written to Android's log, not sent.
package com.fin.pay.pay.util;

import android.util.Log;

import java.util.Map;

public final class OmegaUtils {
    private OmegaUtils() {
    }

    public static void trackEvent(String eventId, Map<String, ?> params) {
        Log.d("OmegaUtils", eventId + " " + params);
    }
}
