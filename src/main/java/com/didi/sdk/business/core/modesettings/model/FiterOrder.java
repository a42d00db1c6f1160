package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The order-filter group of the listen mode: its title, switches and traffic control. */
public class FiterOrder {
    @SerializedName("title")
    public String title;
    @SerializedName("setting_items")
    public SettingItems settingItems;

    public static class SettingItems {
        /**
         * Null when the key is absent.
         */
        @SerializedName("button_list")
        public List<Switch> buttonList;
        @SerializedName("traffic_control")
        public TrafficControl trafficControl;
    }

    /** Whether orders into traffic-restricted areas are avoided. */
    public static class TrafficControl {
        @SerializedName("title")
        public String title;
        /**
         * A missing is_on reads as false.
         */
        @SerializedName("is_on")
        public boolean isOn;
    }
}
