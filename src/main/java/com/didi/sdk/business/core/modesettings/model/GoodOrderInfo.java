/*
 * Gson fills both private lists from the settings and switches keys. Each getter returns its list,
 * which is null when the key is absent.
 */
package com.didi.sdk.business.core.modesettings.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The good-order preference: its settings and switches. */
public class GoodOrderInfo {
    @SerializedName("settings")
    private List<Switch> settings;
    @SerializedName("switches")
    private List<Switch> switches;

    public List<Switch> getSettings() {
        return settings;
    }

    public List<Switch> getSwitches() {
        return switches;
    }
}
