package com.didi.sdk.foundation.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.peltelin.driver.app.HHDriverApplication;

/** Runtime permission checks against the application context. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /** Whether the app may place phone calls. */
    public static boolean hasCallPermission() {
        // When there is no application instance yet, the answer is false instead of a failed
        // check.
        Context context = HHDriverApplication.getInstance();
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
