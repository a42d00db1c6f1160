package com.sdk.poibase.model.common;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): a saved (home, company) address.
 */
public class RpcCommonPoi {
    public String poi_id;
    public String displayName;
    public String address;
    public double longitude;
    public double latitude;
}
