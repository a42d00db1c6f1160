package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

/** One on/off setting of the listen mode. */
public class Switch {
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    /**
     * A missing is_on reads as false, the same as off.
     */
    @SerializedName("is_on")
    public boolean isOn;
}
