package com.didi.sdk.tools.utils;

import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/** App-wide state checks. */
public final class AppUtils {
    private AppUtils() {
    }

    public static final class AppState {
        private AppState() {
        }

        /** True while none of the app's screens is in the foreground. */
        public static boolean isAppBackground(Context context) {
            // The context argument is not used; this is the negation of the application's
            // foreground check.
            return !HHDriverApplication.getApplicationContext().isRunningInForeground();
        }
    }
}
