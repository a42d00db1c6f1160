package com.sdk.poibase;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): the parameters of a POI selection request.
 */
public class PoiSelectParam<T, C> extends AddressParam {
}
