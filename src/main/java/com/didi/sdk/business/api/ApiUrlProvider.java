package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetRequestManager;

/** Base URLs of the carpool invite and strive services: the net layer's base-URL setting. */
public final class ApiUrlProvider {
    private static final ApiUrlProvider INSTANCE = new ApiUrlProvider();

    private ApiUrlProvider() {
    }

    public static ApiUrlProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Both URLs are the same base URL; nothing here tells them apart.
     */
    public String getInviteUrl() {
        return NetRequestManager.getBaseUrl();
    }

    public String getStriveUrl() {
        return NetRequestManager.getBaseUrl();
    }
}
