// Stand-in for the maker's nav utils (com.didi.hawiinav.common.utils.CoordinateUtils): the map
// coordinates here are the geographic ones.
package com.didi.hawiinav.common.utils;

import com.didi.map.outer.model.LatLng;

public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static coord.MapPoint toMapPoint(LatLng latLng) {
        coord.MapPoint p = new coord.MapPoint();
        if (latLng != null) {
            p.latitude = latLng.latitude;
            p.longitude = latLng.longitude;
        }
        return p;
    }
}
