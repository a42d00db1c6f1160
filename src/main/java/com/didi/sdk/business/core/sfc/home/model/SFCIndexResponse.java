/*
 * Gson model of the carpool home index. sign_status is a primitive int, so a reply without it
 * reads as 0, not null.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The carpool home index. */
public class SFCIndexResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("title")
        public String title;
        @SerializedName("sign_status")
        public int signStatus;
    }
}
