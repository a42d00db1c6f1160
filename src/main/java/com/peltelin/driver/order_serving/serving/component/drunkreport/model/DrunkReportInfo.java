/*
 * Gson maps the reply's data object to Data, whose question_id and question fields carry the
 * question for an order.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** The drunk-passenger question for an order. */
public class DrunkReportInfo extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("question_id")
        public String questionId;
        @SerializedName("question")
        public String question;
    }
}
