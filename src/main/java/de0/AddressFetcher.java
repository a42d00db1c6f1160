package de0;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;
import java.util.List;

/** Builds the address of a map point locally when reverse geocoding fails. */
public final class AddressFetcher {

    private AddressFetcher() {
    }

    /**
     * The last recommended or searched POI while the pin was not dragged away from it; otherwise a
     * POI at the pin itself. The source is "none" (a fallback, not adsorbed to any POI).
     */
    public static CommonAddressResult fetchAddress(Context context, boolean isDrag, LatLng latLng, String operation, RpcPoi sugRecPoi) {
        List<RpcPoi> poiList = new ArrayList<>();
        RpcPoi address;
        // A dragged pin always gets a fresh pin POI, even when the suggested one is valid.
        if (!isDrag && sugRecPoi != null && sugRecPoi.isBaseInfoValid()) {
            address = sugRecPoi;
            poiList.add(sugRecPoi);
        } else {
            // The fallback POI carries only coordinates and the generic pin name; no other base
            // field is set here.
            RpcPoiBaseInfo baseInfo = new RpcPoiBaseInfo();
            baseInfo.lat = latLng.latitude;
            baseInfo.lng = latLng.longitude;
            baseInfo.displayname = context.getString(R.string.map_search_pin_address);
            address = new RpcPoi(baseInfo);
        }
        // The POI list stays empty in the fallback case, so no candidate is offered.
        return new CommonAddressResult(address, operation, "none", poiList);
    }
}
