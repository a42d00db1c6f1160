package com.didi.sdk.business.core.broadorder.model;

/** The outcome of a grab for one order. */
public class BroadOrderStriveResult {
    private final String orderID;

    public BroadOrderStriveResult(String orderID) {
        // The id cannot change after construction, so several listeners can share one result.
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }
}
