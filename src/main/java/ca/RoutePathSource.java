/*
 * Supplies a route's waypoints and its point geometry; NaviRoute.setRoutePathSource accepts one.
 */
package ca;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/**
 * 封装导航路线中常用的路径点信息。
 */
public interface RoutePathSource {
    List<NavigationNodeDescriptor> getWayPoints();

    List<LatLng> getRoutePoints();
}
