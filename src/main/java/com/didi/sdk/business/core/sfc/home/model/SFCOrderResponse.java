package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
/** A page of carpool orders. */
public class SFCOrderResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("orders")
        public List<Object> orders;
        @SerializedName("has_more")
        public boolean hasMore;
    }
}
