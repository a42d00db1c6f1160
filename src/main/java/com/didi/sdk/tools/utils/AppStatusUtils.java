package com.didi.sdk.tools.utils;

import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/** The app's run state. */
public final class AppStatusUtils {

    private AppStatusUtils() {
    }

    public static final class ForegroundChecker {
        private ForegroundChecker() {
        }

        /** Whether this app's process is in the foreground (the app's one check). */
        public static boolean isForeground(Context context) {
            // The context argument is not used; the application instance answers.
            return HHDriverApplication.getApplicationContext().isRunningInForeground();
        }
    }
}
