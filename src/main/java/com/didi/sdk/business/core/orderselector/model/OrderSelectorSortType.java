package com.didi.sdk.business.core.orderselector.model;

import com.google.gson.annotations.SerializedName;

/** One way to sort the order list, as a picker row shows it. */
public class OrderSelectorSortType {
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        // A null name gives an empty string, so the row shows blank rather than "null".
        return name == null ? "" : name;
    }
}
