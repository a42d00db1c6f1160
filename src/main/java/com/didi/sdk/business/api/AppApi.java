package com.didi.sdk.business.api;

import android.content.Context;

/** The app's one application context (gl0.AppContext) under the name the app code uses. */
public final class AppApi {
    private static final AppApi INSTANCE = new AppApi();

    private AppApi() {
    }

    public static AppApi getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        // The same context that AppContextProvider, AppEnv and AppContextHolder return.
        return gl0.AppContext.getAppContext();
    }
}
