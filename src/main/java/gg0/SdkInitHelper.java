package gg0;

import android.content.Context;
import android.provider.Settings;

import tf.FlowController;

/**
 * Sets up the check flow (its FlowController) and gives the device token sent with requests.
 */
public final class SdkInitHelper {

    /**
     * volatile, so a context set by init() is seen by getToken() on other threads.
     */
    private static volatile Context context;

    private SdkInitHelper() {
    }

    public static void init(Context ctx) {
        context = ctx;
        // A new FlowController is created on every init() call.
        FlowController.create();
    }

    /** The device's id; throws when init has not run, so callers report the token error. */
    public static String getToken(boolean refresh) {
        if (context == null) {
            throw new IllegalStateException("SdkInitHelper not initialised");
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID gives "", so callers always get a non-null token.
        return id == null ? "" : id;
    }
}
