/*
 * Describes the read-only view a map takes of a route: its id and name, its ordered points and two
 * ends, its time and distance, its way points, its segments with a status and colours, its labels,
 * and flags for highway and truncation.
 */
package routing;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapRoute;

import h0.WayPoint;

import java.util.List;

/**
 * A route as a map shows it: points, ends, timing, segments and labels.
 */
public interface Route {
    String getRouteId();

    List<LatLng> getRoutePoints();

    int getTime();

    List<WayPoint> getWayPoints();

    int getDistance();

    List<String> getLabels();

    LatLng getStartPoint();

    int getSegmentStatus(int i);

    boolean isHighway();

    MapRoute.Segment[] getSegments();

    boolean isTruncated();

    List<Integer> getColors();

    List<LatLng> getAlternativePoints();

    String getName();

    String getDescription();

    LatLng getEndPoint();
}
