// Stand-in for the maker's map-common SDK (com.didi.sdk.map.common.base.model): the address picked
// on the map (a POI), how it was picked, what it was adsorbed to, and the POIs around it.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.Collections;
import java.util.List;

public class CommonAddressResult {
    private final RpcPoi address;
    private final String operation;
    private final String adsorbSource;
    private final List<RpcPoi> poiList;

    public CommonAddressResult(RpcPoi address) {
        this(address, null, null, Collections.emptyList());
    }

    public CommonAddressResult(RpcPoi address, String operation, String adsorbSource, List<RpcPoi> poiList) {
        this.address = address;
        this.operation = operation;
        this.adsorbSource = adsorbSource;
        this.poiList = poiList;
    }

    public RpcPoi getAddress() {
        return address;
    }

    public String getOperation() {
        return operation;
    }

    public String getAdsorbSource() {
        return adsorbSource;
    }

    public List<RpcPoi> getPoiList() {
        return poiList;
    }
}
