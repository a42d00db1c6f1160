package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about this install for the servers: the platform (Android is "2") and the app version. */
public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo instance() {
        return INSTANCE;
    }

    public String getPlatformType() {
        return "2";
    }

    public String getVersionName() {
        Context context = gl0.AppContext.getAppContext();
        try {
            // Without an app context, or when the package lookup fails, the version is the empty
            // string, not an exception.
            return context == null ? "" : context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
