package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Reply of the carpool trip-status check. */
public class CheckTravelStatusResponse extends BaseNetResponse {
    /**
     * Null when the reply has no data object; check it before reading status.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {
        /** The trip's state code. */
        @SerializedName("status")
        public Integer status;
    }
}
