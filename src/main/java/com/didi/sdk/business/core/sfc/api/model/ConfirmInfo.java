package com.didi.sdk.business.core.sfc.api.model;

import com.google.gson.annotations.SerializedName;

/** What the carpool travel-confirm dialog offers: the seats a trip may take. */
public class ConfirmInfo {
    @SerializedName("seat_info")
    public SeatInfo seatInfo;

    public static class SeatInfo {
        @SerializedName("max_count")
        public Integer maxCount;
        @SerializedName("default_count")
        public Integer defaultCount;
    }
}
