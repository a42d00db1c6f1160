/*
 * Gson model of a route query reply; getDialogModel returns the data field, which is the route
 * dialog's content, or null when absent.
 */
package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The answer to a carpool route query. */
public class SFCQueryRouteResponse extends BaseNetResponse {
    @SerializedName("data")
    public SFCRouteDialogModel data;

    public SFCRouteDialogModel getDialogModel() {
        return data;
    }
}
