/*
 * One shared instance reads the net layer's base URL, either as stored or trimmed.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.NetRequestManager;

/** Server hosts; each is the net layer's base-URL setting. */
public final class UrlConfigApi {
    private static final UrlConfigApi INSTANCE = new UrlConfigApi();

    private UrlConfigApi() {
    }

    public static UrlConfigApi getInstance() {
        return INSTANCE;
    }

    public String getApiHost() {
        // Every trailing slash goes, so "a/b//" becomes "a/b"; other values stay as they are.
        return NetRequestManager.getBaseUrl().replaceAll("/+$", "");
    }

    public String getApiV1DriverUrl() {
        return NetRequestManager.getBaseUrl();
    }
}
