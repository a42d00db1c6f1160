package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetRequestManager;

/** The server environment: its base URL is the net layer's base-URL setting. */
public final class ApiEnv {
    private static final ApiEnv INSTANCE = new ApiEnv();

    private ApiEnv() {
    }

    public static ApiEnv getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        // Not cached here; each call asks the net layer afresh.
        return NetRequestManager.getBaseUrl();
    }
}
