/*
 * Sends and registers broadcasts that stay inside the app, through the application's
 * LocalBroadcastManager.
 */
package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.app.HHDriverApplication;

/** In-app broadcasts through the LocalBroadcastManager of the application. */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    public static void send(Intent intent) {
        // With no application instance yet, or a null intent, the broadcast is dropped silently.
        Context context = HHDriverApplication.getInstance();
        if (context != null && intent != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void registerReceiver(android.content.BroadcastReceiver receiver, String action) {
        Context context = HHDriverApplication.getInstance();
        if (context != null && receiver != null) {
            // The receiver hears only this one action.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new android.content.IntentFilter(action));
        }
    }

    public static void sendBroadcast(String action) {
        send(new Intent(action));
    }

    /** Sends the action with the extras that filler puts on the intent. */
    public static void sendBroadcast(String action, java.util.function.Consumer<Intent> filler) {
        Intent intent = new Intent(action);
        filler.accept(intent);
        send(intent);
    }
}
