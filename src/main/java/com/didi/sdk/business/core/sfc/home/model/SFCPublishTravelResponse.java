/*
 * Gson model of the reply to publishing a carpool trip; data.travel_id holds the trip id the reply
 * returns, or null when absent.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Reply to publishing a carpool trip. */
public class SFCPublishTravelResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("travel_id")
        public String travelId;
    }
}
