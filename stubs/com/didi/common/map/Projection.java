// Stand-in for the map SDK (com.didi.common.map): screen projection of a map with no renderer; a
// fixed scale of 100000 px per degree around the camera target, which sits at (0, 0).
package com.didi.common.map;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;

public class Projection {
    private static final double PX_PER_DEGREE = 100000;
    private final LatLng center;

    Projection(LatLng center) {
        this.center = center;
    }

    public PointF toScreenLocation(LatLng position) {
        double lat0 = center == null ? 0 : center.latitude;
        double lng0 = center == null ? 0 : center.longitude;
        return new PointF((float) ((position.longitude - lng0) * PX_PER_DEGREE),
                (float) ((lat0 - position.latitude) * PX_PER_DEGREE));
    }
}
