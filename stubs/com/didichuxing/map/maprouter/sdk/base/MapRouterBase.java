package com.didichuxing.map.maprouter.sdk.base;

/** Stand-in for the map-router SDK's base types. */
public final class MapRouterBase {
    private MapRouterBase() {
    }

    /** Map-setting hooks a host hands to the router (type only). */
    public interface MapSettingCallbacks {
    }
}
