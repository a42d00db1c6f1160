// Stand-in for the maker's address SDK (com.sdk.address.util): POI model conversion.
package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

public final class PoiConverter {
    private PoiConverter() {
    }

    /** A saved-address copy of the POI's base info; null without one. */
    public static RpcCommonPoi toCommonPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        RpcCommonPoi common = new RpcCommonPoi();
        common.poi_id = poi.base_info.poi_id;
        common.displayName = poi.base_info.displayname;
        common.address = poi.base_info.address;
        common.latitude = poi.base_info.lat;
        common.longitude = poi.base_info.lng;
        return common;
    }
}
