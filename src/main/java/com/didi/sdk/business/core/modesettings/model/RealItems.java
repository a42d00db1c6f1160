package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/** The real-time destination setting. */
public class RealItems {
    @SerializedName("items")
    public Items items;

    public static class Items {
        @SerializedName("real_dest")
        public RealDest realDest;
    }

    /** A destination the driver heads for, with its name. */
    public static class RealDest {
        @SerializedName("name")
        public String name;
        /**
         * A missing is_on reads as false.
         */
        @SerializedName("is_on")
        public boolean isOn;
    }

    /** One destination level offered to the driver; selected is 1 for the chosen one, else 0. */
    public static class IsDirect {
        @SerializedName("title")
        public String title;
        @SerializedName("desc")
        public String desc;
        /**
         * An int, so a missing selected reads as 0, the same as not chosen.
         */
        @SerializedName("selected")
        public int selected;
    }
}
