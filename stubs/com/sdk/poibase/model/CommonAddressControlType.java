// Stand-in for the POI SDK (com.sdk.poibase.model): whether the picker shows home/company.
package com.sdk.poibase.model;

public enum CommonAddressControlType {
    SHOW_COMMON_ADDRESS_VIEW,
    HIDE_COMMON_ADDRESS_VIEW
}
