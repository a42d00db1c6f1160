package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of the running-dispatch query: the ids of the dispatches that run now. */
public class HomeDispatchGetRunningResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * Null when the key is missing; an empty list means no dispatch runs now.
         */
        @SerializedName("dispatch_ids")
        public List<String> dispatchIds;
    }
}
