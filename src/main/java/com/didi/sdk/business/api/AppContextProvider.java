package com.didi.sdk.business.api;

import android.content.Context;

/** The app's one application context (gl0.AppContext) for business code. */
public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private AppContextProvider() {
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        // Not cached here; it is read from gl0.AppContext on each call.
        return gl0.AppContext.getAppContext();
    }
}
