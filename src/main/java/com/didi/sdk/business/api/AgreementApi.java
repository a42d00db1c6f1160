/*
 * Turns a SignRequest into a POST to the agreement endpoint and hands it to the shared network
 * manager, which delivers the result to the caller's callback.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;

/** Sends the driver's agreement signatures to the agreement host. */
public final class AgreementApi {
    private static final AgreementApi INSTANCE = new AgreementApi();

    private AgreementApi() {
    }

    public static AgreementApi instance() {
        return INSTANCE;
    }

    public Object sign(AgreementRequests.SignRequest request, NetRequestCallback<BaseNetResponse> callback) {
        // The host is read on each call, so a host set on ApiHostProvider applies to the next
        // sign; only scene, doc id, agreed flag, title and link URL are sent, not the content,
        // link text or button texts.
        NetParam param = new NetParam.Builder()
                .setHost(ApiHostProvider.getInstance().getHost())
                .setApi("dSignAgreement/index")
                .setRequestType(NetRequestType.POST)
                .addParam("scene", request.scene)
                .addParam("doc_id", request.docId)
                .addParam("agreed", request.agreed)
                .addParam("title", request.title)
                .addParam("link_url", request.linkUrl)
                .build();
        // Returns the network manager's handle for the request, typed as Object.
        return NetRequestManager.getInstance().request(param, callback);
    }
}
