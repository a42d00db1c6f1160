package com.didi.sdk.business.api;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.permission.SystemPermissionChecker;

/** Asks for a permission on the screen in front. */
public final class PermissionService {
    private static final PermissionService INSTANCE = new PermissionService();
    private final PermissionGroup group = new PermissionGroup();

    private PermissionService() {
    }

    public static PermissionService getInstance() {
        return INSTANCE;
    }

    public PermissionGroup getPermissionGroup() {
        return group;
    }

    /** With no screen in front nothing is asked and the callback hears nothing. */
    public void requestPermission(PermissionApi.Permission permission, PermissionApi.Callback callback) {
        FragmentActivity activity = BusinessServices.getInstance().getCurrentActivity();
        // Only a warning is logged in this case.
        if (activity == null) {
            AppLogger.getInstance().warn("PermissionService", "no screen to ask on");
            return;
        }
        try {
            SystemPermissionChecker.Companion.requestPermission(activity, permission, callback);
        } catch (Exception e) {
            AppLogger.getInstance().error("PermissionService", "request failed", e);
            if (callback != null) {
                callback.onDenied(permission);
            }
        }
    }

    /** The permissions the app asks for, each under its request code. */
    public static final class PermissionGroup {
        /**
         * Each permission needs its own request code so the answers can be told apart.
         */
        public static final int CODE_NOTIFICATION = 0x201;

        public PermissionApi.Permission notification() {
            // A new Permission on each call, so tip fields set on one do not carry over to the
            // next.
            return new PermissionApi.Permission(CODE_NOTIFICATION, Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
