package com.didi.sdk.business.api;

import android.app.Application;

/** How the security reporting starts: the app and whether it is a debug build. */
public class SecurityConfig {
    private final Application application;
    private final boolean debug;

    /**
     * Both values are fixed for the life of the config; there are no setters.
     */
    public SecurityConfig(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isDebug() {
        return debug;
    }
}
