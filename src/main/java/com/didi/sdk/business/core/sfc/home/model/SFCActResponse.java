/*
 * Gson model of the carpool home activities reply: data.acts keeps each activity as an untyped
 * object, or is null when the key is absent.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
/** The carpool home activities. */
public class SFCActResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("acts")
        public List<Object> acts;
    }
}
