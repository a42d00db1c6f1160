/*
 * Gson reads the reply's data object into Data: the card's content text and show_duration, an int
 * that stays 0 when the field is absent.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The recommend-passenger card of an order. */
public class RecommendPsgResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("content")
        public String content;
        @SerializedName("show_duration")
        public int showDuration;
    }
}
