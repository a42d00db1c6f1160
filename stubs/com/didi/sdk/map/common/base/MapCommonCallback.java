// Stand-in for the maker's map-common SDK (com.didi.sdk.map.common.base): what a map pin reports.
package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

public interface MapCommonCallback {
    void onAddressResult(CommonAddressResult address);

    void onCommonAddressSuccess(CommonAddressResult result);

    void onPinShow();

    void onPinMoved(LatLng pinLocation, String coType);

    void onFetchAddressFailed(LatLng latLng, String op);
}
