package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

/** The permission service's contracts: what is asked for and how the answer comes back. */
public interface PermissionApi {

    /** One request: the system permission names asked together, under one request code. */
    class Permission {
        public final int requestCode;
        /**
         * The array is kept as passed, not copied, so changing it later changes the request.
         */
        public final String[] string;
        /** Text shown as the tip while the system asks. */
        public String desc;
        /**
         * Starts false, as does isSkipAllowed. desc is null until set.
         */
        public boolean isShowTip;
        /** Whether the system may be asked again after the tip was shown once. */
        public boolean isSkipAllowed;

        public Permission(int requestCode, String... string) {
            this.requestCode = requestCode;
            this.string = string;
        }
    }

    /** The answer to one request. */
    interface Callback {
        /**
         * Callback and Listener each have two abstract methods, so neither can be written as a
         * lambda.
         */
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    /** The answer to one check. */
    interface Listener {
        void onGranted(Permission permission);

        void onDenied(Permission permission);
    }

    interface Checker {
        boolean checkPermission(FragmentActivity activity, Permission permission, boolean needPreHandle);

        void checkPermissionWithCallback(FragmentActivity activity, Permission permission, boolean needPreHandle,
                                         Listener listener);
    }

    interface Requester {
        /** 0 when already granted, -1 otherwise (a later answer goes to the callback). */
        int requestPermission(FragmentActivity activity, Permission permission, Callback callback);
    }
}
