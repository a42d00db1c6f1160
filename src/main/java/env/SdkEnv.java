package env;

import android.content.Context;

import tf.JalnoVelCore;

/** The check SDK's context, texts and API addresses (under its host, tf.JalnoVelCore). */
public final class SdkEnv {
    private SdkEnv() {
    }

    public static Context getContext() {
        return JalnoVelCore.getAppContext();
    }

    /**
     * Throws NullPointerException when the host has no context yet.
     */
    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static String getApiUrl(String path) {
        return JalnoVelCore.buildUrl(path);
    }
}
