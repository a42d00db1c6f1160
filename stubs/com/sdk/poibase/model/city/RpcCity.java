package com.sdk.poibase.model.city;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): one city of the city list.
 */
public class RpcCity {
    @com.google.gson.annotations.SerializedName("cityid")
    public int cityId;
    public String name;
}
