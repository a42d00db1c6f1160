package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The answer to a declined order (dPushDispatch). */
public class BroadOrderRefuseResponse extends BaseNetResponse {
    /**
     * Null when the reply leaves out the id.
     */
    public String oid;
}
