/*
 * Gson model of the home index reply. Its data holds the driver's info, and DIndexItem describes
 * one line of the carousel.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Reply of the home index query. */
public class HomeDIndexResponse extends BaseNetResponse {
    /**
     * Null when the reply has no data object, so check it before reading driverInfo.
     */
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("driver_info")
        public DriverInfo driverInfo;

        /** One line of the home header's carousel. */
        public static class DIndexItem {
            @SerializedName("title")
            public String title;
            @SerializedName("content")
            public String content;
            @SerializedName("url")
            public String url;
            /**
             * An Integer, so a missing url_type stays null rather than 0.
             */
            @SerializedName("url_type")
            public Integer urlType;
            @SerializedName("highlighted_text_color")
            public String highlightedTextColor;
            @SerializedName("icon")
            public String icon;
        }
    }

    /**
     * A top-level nested class, though it is reached through Data.driverInfo.
     */
    public static class DriverInfo {
        /** 1: the driver is registered. */
        @SerializedName("reg_status")
        public Integer regStatus;
    }
}
