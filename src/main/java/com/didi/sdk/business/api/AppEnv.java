package com.didi.sdk.business.api;

import android.content.Context;

/** The app's one application context (gl0.AppContext) for the service implementations. */
public final class AppEnv {
    private static final AppEnv INSTANCE = new AppEnv();

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        // The same context that AppApi and AppContextProvider give; nothing is stored here.
        return gl0.AppContext.getAppContext();
    }
}
