package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): a POI as the POI service returns it, kept as JSON by
 * the address stores.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public String searchId;

    public boolean hasPoi() {
        return base_info != null;
    }
}
