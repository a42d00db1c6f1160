package com.didi.sdk.business.core.assistantwindow.api;

import android.app.Activity;

/** Contracts of the assistant floating window. */
public interface AssistantWindowBusinessServiceProvider {
    /** Outcome of the overlay (floating window) permission check. */
    interface PermissionCheckCallback {
        /**
         * Each callback receives the Activity the check was made for.
         */
        void onGranted(Activity activity);

        void onDenied(Activity activity);
    }
}
