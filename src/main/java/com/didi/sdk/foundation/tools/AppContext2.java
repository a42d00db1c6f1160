package com.didi.sdk.foundation.tools;

import android.content.Context;

/** The app's one application context under this name: see {@link gl0.AppContext}. */
public final class AppContext2 {
    private AppContext2() {
    }

    /**
     * The same context as AppContext.getAppContext2(); only the names differ.
     */
    public static Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }
}
