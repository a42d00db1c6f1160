package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetRequestManager;

/** The app server's address: the net layer's base-URL setting. */
public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        // Read on each call, so a base-URL change in the net layer shows here.
        return NetRequestManager.getBaseUrl();
    }
}
