package com.sdk.poibase.model.city;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): one city of the city list.
 */
public class RpcCity {
    public int cityId;
    public String name;
}
