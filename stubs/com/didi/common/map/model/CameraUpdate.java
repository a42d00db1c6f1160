// Stand-in for the map SDK (com.didi.common.map.model): a camera move: a new centre, and a zoom
// level or none (NaN) to keep the current one.
package com.didi.common.map.model;

public class CameraUpdate {
    public final LatLng target;
    public final double zoom;

    CameraUpdate(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
