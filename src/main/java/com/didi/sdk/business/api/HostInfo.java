package com.didi.sdk.business.api;

/** The app that hosts the business code: this app. */
public final class HostInfo {
    private static final HostInfo INSTANCE = new HostInfo();

    private HostInfo() {
    }

    public static HostInfo getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        // Needs the app context to be set; unlike HostConfig there is no fallback for null.
        return gl0.AppContext.getAppContext().getPackageName();
    }
}
