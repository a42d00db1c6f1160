package com.didi.sdk.business.core.broadorder.model;

/** A push saying the order was cancelled. */
public class BroadOrderResultCancelled {
    public String mOrderId;

    public BroadOrderResultCancelled(String orderId) {
        // The id is stored as given; null is not checked.
        this.mOrderId = orderId;
    }
}
