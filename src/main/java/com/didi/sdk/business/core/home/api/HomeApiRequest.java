/*
 * Builds a POST call to the dHomeClick api with the caller's params and hands it to the shared
 * request manager, which passes the reply to the callback.
 */
package com.didi.sdk.business.core.home.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

import java.util.Map;

/** Reports a home click (its params) to the server. */
public final class HomeApiRequest {
    /**
     * Only static use, so no instances are made.
     */
    private HomeApiRequest() {
    }

    /**
     * Returns whatever NetRequestManager.request returns for this call.
     */
    public static Object sendRequest(Map<String, ?> params, NetRequestCallback<BaseNetResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setApi("dHomeClick")
                .setRequestType(NetRequestType.POST)
                .addParameters(params)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }
}
