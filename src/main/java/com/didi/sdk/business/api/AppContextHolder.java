package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

/** The application context under this name: see {@link gl0.AppContext}. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Same instance as getInstance(); both names are kept for callers.
     */
    public static AppContextHolder instance() {
        return INSTANCE;
    }

    /** The application context, by the static name some callers use. */
    public static Context context() {
        return gl0.AppContext.getAppContext();
    }

    public Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }

    public Application getApplication() {
        // The cast assumes gl0.AppContext holds the Application itself; any other Context here
        // throws ClassCastException.
        return (Application) gl0.AppContext.getAppContext();
    }
}
