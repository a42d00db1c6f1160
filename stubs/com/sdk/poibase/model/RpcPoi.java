package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): a POI as the POI service returns it, kept as JSON by
 * the address stores.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    /** A POI is valid when it has base info with a position other than 0/0. */
    public boolean isValid() {
        return base_info != null && (base_info.lat != 0 || base_info.lng != 0);
    }

    /** Valid base info: a position and a display name. */
    public boolean isBaseInfoValid() {
        return isValid() && base_info.displayname != null && !base_info.displayname.isEmpty();
    }

    public boolean hasPoi() {
        return base_info != null;
    }
}
