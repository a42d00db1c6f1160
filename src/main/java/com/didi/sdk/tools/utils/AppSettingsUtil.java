package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

/** Opens this app's page in the system settings. */
public final class AppSettingsUtil {
    private AppSettingsUtil() {
    }

    /** Opens the page, then runs afterOpen (e.g. a toast telling what to switch on). */
    public static void openAppSettings(Context context, Runnable afterOpen) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Needed when the context is not an activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.w("AppSettingsUtil", "cannot open the app settings", e);
        }
        // afterOpen runs even when the page could not be opened.
        if (afterOpen != null) {
            afterOpen.run();
        }
    }
}
