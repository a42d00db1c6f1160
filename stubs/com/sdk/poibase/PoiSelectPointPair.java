// Stand-in for the POI SDK (com.sdk.poibase): one end of a POI selection.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

public class PoiSelectPointPair {
    public final RpcPoi rpcPoi;

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public boolean isRpcPoiValid() {
        return rpcPoi != null && rpcPoi.isBaseInfoValid();
    }
}
