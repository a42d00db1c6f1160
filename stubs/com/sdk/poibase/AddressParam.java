package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import userinfo.UserInfoCallback;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the common parameters of an address request.
 */
public class AddressParam<T, C> {
    public int productid;
    /** 1 departure, 2 destination, 5 waypoint. */
    public int addressType;
    public UserInfoCallback getUserInfoCallback;
    public RpcPoiBaseInfo currentAddress;
    public String query;
    public String callerId;
    public String entrancePageId;
}
