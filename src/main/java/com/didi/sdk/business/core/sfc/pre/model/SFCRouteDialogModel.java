package com.didi.sdk.business.core.sfc.pre.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What the route dialog of a carpool trip shows: its title, the two ends and the route. */
public class SFCRouteDialogModel implements Serializable {
    /**
     * Serializable so the model can be put in a Bundle; every field is a String and may be null.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("from_address")
    public String fromAddress;
    @SerializedName("to_address")
    public String toAddress;
    @SerializedName("route_desc")
    public String routeDesc;
}
