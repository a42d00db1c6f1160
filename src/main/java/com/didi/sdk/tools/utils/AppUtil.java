package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Screen state checks. */
public final class AppUtil {

    private AppUtil() {
    }

    /** True when there is no screen, or it is finishing or gone. */
    public static boolean isActivityUnavailable(Activity activity) {
        // A finishing screen counts as unavailable even before it is destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
