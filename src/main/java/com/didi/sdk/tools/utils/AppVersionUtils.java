/*
 * Reads this app's own PackageInfo from the package manager with no flags; each getter looks it up
 * again and falls back to 0 or an empty string when the lookup throws.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's version from its package. */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static final class VersionHelper {
        private VersionHelper() {
        }

        /**
         * Any exception yields null, so both getters share one fallback path.
         */
        private static PackageInfo info(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                return null;
            }
        }

        /** 0 when the package can't be read. */
        public static int getVersionCode(Context context) {
            PackageInfo info = info(context);
            return info == null ? 0 : info.versionCode;
        }

        /** "" when the package can't be read. */
        public static String getVersionName(Context context) {
            PackageInfo info = info(context);
            // versionName can be null even when the package is readable, so that case also gives
            // "".
            return info == null || info.versionName == null ? "" : info.versionName;
        }
    }
}
