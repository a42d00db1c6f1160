/*
 * Gson reads the reply's data object into Data, keeping only its toast string; other fields are
 * ignored.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Reply to a drunk-passenger report. */
public class DrunkReportResult extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("toast")
        public String toast;
    }
}
