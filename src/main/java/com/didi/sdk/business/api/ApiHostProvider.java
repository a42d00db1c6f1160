package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetRequestManager;

/**
 * The host of the driver API: the one set here, else the base-URL setting of the net layer.
 */
public class ApiHostProvider {

    private static final ApiHostProvider INSTANCE = new ApiHostProvider();

    /**
     * volatile so a host set on one thread is seen by readers on others.
     */
    private volatile String host;

    public static ApiHostProvider getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        // Setting null makes this fall back to the base URL again.
        return host != null ? host : NetRequestManager.getBaseUrl();
    }

    public void setHost(String host) {
        this.host = host;
    }
}
