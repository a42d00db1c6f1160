package com.didi.sdk.business.core.sfc.api.model;

import com.google.gson.annotations.SerializedName;

/** What the carpool travel-confirm dialog offers: the seats a trip may take. */
public class ConfirmInfo {
    @SerializedName("title")
    public String title;
    /**
     * Null when the reply has no car_items key.
     */
    @SerializedName("car_items")
    public java.util.List<CarItem> carItems;
    @SerializedName("seat_info")
    public SeatInfo seatInfo;

    /** A car the driver may travel with. */
    public static class CarItem {
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
    }

    /**
     * The seat fields are Integer, not int, so a key the reply leaves out reads as null; unboxing
     * it without a check throws.
     */
    public static class SeatInfo {
        @SerializedName("title")
        public String title;
        /** How many seat counts the dialog offers, 1 to count. */
        @SerializedName("count")
        public Integer count;
        @SerializedName("max_count")
        public Integer maxCount;
        @SerializedName("default_count")
        public Integer defaultCount;
    }
}
