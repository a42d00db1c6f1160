package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Reply of the home index query. */
public class HomeDIndexResponse extends BaseNetResponse {
    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("driver_info")
        public DriverInfo driverInfo;
    }

    public static class DriverInfo {
        /** 1: the driver is registered. */
        @SerializedName("reg_status")
        public Integer regStatus;
    }
}
