/*
 * Read-only queries on one route: endpoints, waypoints, point lists, steps, traffic levels, time,
 * distance, per-index segment length, validity, highway flag and naming text.
 */
package h0;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapRoute;

import java.util.List;

public interface RouteInfo {


    LatLng getEndPoint();

    List<WayPoint> getWayPoints();

    int getTime();

    List<Integer> getTrafficLevels();

    List<LatLng> getSnappedPoints();

    boolean isValid();

    boolean isHighway();

    int getSegmentLength(int index);

    int getDistance();

    MapRoute.Step[] getSteps();

    LatLng getStartPoint();

    List<LatLng> getRoutePoints();


    String getRouteId();
    String getName();

    String getDescription();

    List<String> getTags();


}
