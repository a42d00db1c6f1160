package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to dOrderCard: the order to show on the card. */
public class NOrderCardResponse extends BaseNetResponse {
    public BroadOrder data;
}
