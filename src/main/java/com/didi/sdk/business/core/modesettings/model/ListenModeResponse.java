/*
 * Gson model of the listen-mode reply. ListenModeConverter turns its data back into the update
 * body using the same keys.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The driver's listen mode: which orders the driver listens for. */
public class ListenModeResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        /**
         * The key must match the JSON exactly, misspelling included; correcting it would leave
         * fiterOrder null.
         */
        @SerializedName("fiter_order")
        public FiterOrder fiterOrder;
        @SerializedName("good_order")
        public GoodOrderInfo goodOrder;
        @SerializedName("county_order")
        public CountyOrder countyOrder;
        @SerializedName("real_order")
        public RealItems realOrder;
    }
}
