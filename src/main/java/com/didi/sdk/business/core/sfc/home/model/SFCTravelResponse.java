/*
 * Gson model of the driver's carpool trips; data.travels keeps each trip as an untyped object, or
 * is null when the key is absent.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
/** The driver's carpool trips. */
public class SFCTravelResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("travels")
        public List<Object> travels;
    }
}
