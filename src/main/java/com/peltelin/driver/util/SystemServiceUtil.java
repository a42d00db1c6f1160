package com.peltelin.driver.util;

import android.content.Context;

/**
 * Looks up a system service, answering null where there is no context or the lookup fails.
 */
public final class SystemServiceUtil {

    private SystemServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        try {
            // Only runtime failures are caught. An unknown name also gives null.
            return context.getSystemService(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
