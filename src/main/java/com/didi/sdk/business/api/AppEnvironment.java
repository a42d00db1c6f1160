package com.didi.sdk.business.api;

import com.peltelin.driver.app.HHDriverApplication;

/** The running app's build facts; the debuggable flag is the app's one (HHDriverApplication). */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * Alias of getInstance(); both return the one instance.
     */
    public static AppEnvironment instance() {
        return INSTANCE;
    }

    public boolean isDebuggable() {
        // The same flag that AppInfo, AppInfoServiceProvider and BusinessApi report.
        return HHDriverApplication.getApplicationContext().isDebuggable();
    }
}
