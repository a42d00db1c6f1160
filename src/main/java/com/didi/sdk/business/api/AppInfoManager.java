/*
 * Forwards to BusinessApi, which reads the label the system shows for the app.
 */
package com.didi.sdk.business.api;

/** The app's name for dialogs. */
public final class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();

    private AppInfoManager() {
    }

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return BusinessApi.getInstance().getAppName();
    }
}
