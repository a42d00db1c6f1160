/*
 * Gathers app facts from three sources: the debug flag and version code from HHDriverApplication,
 * the name from BusinessApi, and the package from gl0.AppContext.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peltelin.driver.app.HHDriverApplication;

/** The app's own facts: debuggable (the app's one flag), version code, name and package. */
public final class AppInfoServiceProvider {
    private static final AppInfoServiceProvider INSTANCE = new AppInfoServiceProvider();

    private AppInfoServiceProvider() {
    }

    public static AppInfoServiceProvider getInstance() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }

    public int getVersionCode() {
        return HHDriverApplication.getApplicationContext().getVersionCode();
    }

    public String getAppName() {
        return BusinessApi.getInstance().getAppName();
    }

    public String getPackageName() {
        // There is no null check on the context here, unlike AppInfo.getPackageName, so this must
        // only run once the context is set.
        return gl0.AppContext.getAppContext().getPackageName();
    }
}
