/*
 * Carries a selection request in public fields; isEndPoiAddressValid needs an end POI with a
 * position off 0/0 and a non-empty display name.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the parameters of a POI selection request.
 */
public class PoiSelectParam<T, C> extends AddressParam<T, C> implements Cloneable {
    public Object managerCallback;
    public String searchHint;
    /** Seconds since the epoch, as text. */
    public String departure_time;
    public String order_type;
    public String mapType;
    /** "gcj02" or "wgs84". */
    public String coordinateType;
    public String accessKeyId;
    public String accKey;
    public String requesterType;
    public RpcPoiBaseInfo searchTargetAddress;
    public int city_id;
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    public boolean showSelectCity;
    public boolean showAllCity;
    public boolean isDisplayTrafficReport;
    public boolean isShowWayPointNewGuidebubble;
    public boolean isDispalyDestinationMapEntranceV6;
    public CommonAddressControlType commonAddressControlType;
    private List<C> cities;

    public void setCities(List<C> cities) {
        this.cities = cities;
    }

    public List<C> getCities() {
        return cities;
    }

    public boolean isEndPoiAddressValid() {
        return endPoiAddressPair != null && endPoiAddressPair.isRpcPoiValid();
    }

    /** A shallow copy: the points and POIs are shared. */
    @Override
    @SuppressWarnings("unchecked")
    public PoiSelectParam<T, C> clone() {
        try {
            return (PoiSelectParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
