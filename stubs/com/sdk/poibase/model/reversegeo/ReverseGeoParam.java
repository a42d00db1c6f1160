// Stand-in for the POI SDK (com.sdk.poibase.model.reversegeo): a reverse-geocode request.
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import userinfo.UserInfoCallback;

public class ReverseGeoParam {
    public int productid;
    public String accKey;
    public String callerId;
    public UserInfoCallback getUserInfoCallback;
    public String requester_type;
    public String mapType;
    public String lang;
    public RpcPoiBaseInfo currentAddress;
    public RpcPoiBaseInfo targetAddress;
    public String userLocAccuracy;
    public String userLocProvider;
    /** "wgs84" or "gcj02". */
    public String coordinate_type;
}
