/*
 * Sends the splash-list request to the driver/splash/list path; the reply arrives, parsed as
 * SplashResponse, through the given callback.
 */
package com.peltelin.driver.splash.api;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.model.SplashResponse;

/** Asks the server for the list of splash pictures. */
public class SplashRequest {
    static final String API = "driver/splash/list";

    /**
     * Returns what NetRequestManager.request returns.
     */
    public Object request(NetRequestCallback<SplashResponse> callback) {
        return NetRequestManager.getInstance().request(new NetParam.Builder().path(API).build(), callback);
    }
}
