package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Checks on screens. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True for no screen, or one that is finishing or gone. */
    public static boolean isActivityIllegal(Activity activity) {
        // A finishing screen counts as unusable even before it is destroyed.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
