package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Orders to other counties: whether they are taken, and the counties offered. */
public class CountyOrder {
    /**
     * Null when the key is absent.
     */
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("items")
        private List<Switch> items;

        public List<Switch> getItems() {
            return items;
        }
    }

    /** The county-order entry shown on the settings page: whether it shows, and its title and link. */
    public static class CountyRegion {
        /**
         * A missing is_show reads as false.
         */
        @SerializedName("is_show")
        public boolean isShow;
        /**
         * Null when the key is absent, even if isShow is true.
         */
        @SerializedName("county_info")
        public CountyInfo countyInfo;
    }

    public static class CountyInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }
}
