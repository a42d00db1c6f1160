package com.sdk.address.address.confirm.search.page.map;

import com.sdk.poibase.model.RpcPoi;

/** A POI to draw on the search map, with the kind of POI it is. */
public class SearchPoiDataPair {
    public final RpcPoi rpcPoi;
    public final String poiType;

    private SearchPoiDataPair(RpcPoi rpcPoi, String poiType) {
        this.rpcPoi = rpcPoi;
        this.poiType = poiType;
    }

    /**
     * The only way to build one. Either field may be null.
     */
    public static SearchPoiDataPair createSearchPoiDataPair(RpcPoi rpcPoi, String poiType) {
        return new SearchPoiDataPair(rpcPoi, poiType);
    }
}
