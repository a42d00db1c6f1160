// Stand-in for the maker's navigation SDK (com.didi.common.navigation.internal.navi.Navigator).
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.model.LatLng;

import java.util.List;

import h0.RouteCallback;

public interface Navigator {
    void setPosition(LatLng latLng);

    void setRoutePoints(List<LatLng> points);

    void setCallback(RouteCallback callback);
}
