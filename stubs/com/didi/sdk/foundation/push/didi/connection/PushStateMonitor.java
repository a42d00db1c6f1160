package com.didi.sdk.foundation.push.didi.connection;

import android.content.Context;

/**
 * Stand-in for the push SDK's connection-state monitor: no push connection here, it only keeps
 * whether a monitor is registered.
 */
public class PushStateMonitor {
    private static volatile boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static void unregister(Context context) {
        registered = false;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
