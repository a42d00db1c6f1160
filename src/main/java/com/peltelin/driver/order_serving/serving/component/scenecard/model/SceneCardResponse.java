package com.peltelin.driver.order_serving.serving.component.scenecard.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The scene card of an order. */
public class SceneCardResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    /**
     * The presenter only checks that data is present, so title and content may still be null.
     */
    public static class Data {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
    }
}
