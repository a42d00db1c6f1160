package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to dPullOrder: the pulled order. */
public class BroadOrderPullResponse extends BaseNetResponse {
    /**
     * Null when the reply carries no order.
     */
    public BroadOrder data;
}
