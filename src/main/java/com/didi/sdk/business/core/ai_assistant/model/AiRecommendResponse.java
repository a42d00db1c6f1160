/*
 * Gson fills data from the reply's "data" object and its questions list from "questions"; a
 * missing key leaves the field null.
 */
package com.didi.sdk.business.core.ai_assistant.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Questions the assistant recommends. */
public class AiRecommendResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("questions")
        public List<String> questions;
    }
}
