/*
 * Gson model of the departure times offered; each entry of data.times is read as a Long, and the
 * list is null when absent.
 */
package com.didi.sdk.business.core.sfc.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
/** Departure times a carpool trip may take. */
public class SFCTimePickerResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("times")
        public List<Long> times;
    }
}
