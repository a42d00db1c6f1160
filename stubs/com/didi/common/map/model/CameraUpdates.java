// Stand-in for the map SDK (com.didi.common.map.model): camera move factory.
package com.didi.common.map.model;

public final class CameraUpdates {
    private CameraUpdates() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(target, Double.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
