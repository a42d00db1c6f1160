/*
 * Sends the begin-charge request for a serving order: it builds a POST to the dBeginCharge API
 * keyed by the order id and leaves the reply to the caller's callback.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

/** The serving page's order requests. */
public class RequestHttpBiz {

    /** Starts the fare of the order (the passenger is on board). */
    public void requestBeginCharge(NOrderInfo order, NetRequestCallback<NOrderBeginChargeResponse> callback) {
        // The order id goes both into the request's order field and into the oid form parameter.
        NetParam param = new NetParam.Builder()
                .setApi("dBeginCharge")
                .setRequestType(NetRequestType.POST)
                .setOrderId(order.mOrderId)
                .addParam("oid", order.mOrderId)
                .build();
        NetRequestManager.getInstance().request(param, callback);
    }
}
