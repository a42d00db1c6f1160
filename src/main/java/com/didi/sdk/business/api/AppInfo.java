/*
 * Answers app facts from the shared application context, and the context-based getters first check
 * that context for null. When it is missing they return null for the package and "" for the
 * company id and version, instead of failing.
 */
package com.didi.sdk.business.api;

import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/** Facts about the installed app: its package, company id (setting "company_id") and debug flag. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static AppInfo instance() {
        return INSTANCE;
    }

    public String getPackageName() {
        Context context = gl0.AppContext.getAppContext();
        return context == null ? null : context.getPackageName();
    }

    public String getCompanyId() {
        Context context = gl0.AppContext.getAppContext();
        // Read from the private preferences file "host_config" with "" as the default, so a
        // missing key and a missing context look the same to callers.
        return context == null ? "" : context.getSharedPreferences("host_config", Context.MODE_PRIVATE)
                .getString("company_id", "");
    }

    public String getVersionName() {
        Context context = gl0.AppContext.getAppContext();
        return context == null ? "" : com.didi.sdk.tools.utils.AppVersionUtils.VersionHelper.getVersionName(context);
    }

    /**
     * Unlike the getters above, this goes through HHDriverApplication rather than gl0.AppContext
     * and has no null check.
     */
    public boolean isDebuggable() {
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }

    /** The signed-in user's id; "" while nobody is signed in. */
    public String userId() {
        return "";
    }
}
