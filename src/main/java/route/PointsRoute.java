/*
 * Route backed only by a list of coordinates. The start and end points come from the two ends of
 * the list, and the name is the straight-line distance between them, as a string. Time, distance,
 * id, way points, labels, colors and segments return fixed zero, empty or null values.
 */
package route;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapRoute;

import routing.Route;
import h0.WayPoint;

import java.util.List;

import geo.DistanceCalculator;

public class PointsRoute implements Route {
    public List<LatLng> points;

    public PointsRoute(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public List<LatLng> getRoutePoints() {
        if (points == null) return null;

        return points;
    }

    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public List<WayPoint> getWayPoints() {
        return null;
    }

    @Override
    public int getDistance() {
        return 0;
    }

    @Override
    public List<String> getLabels() {
        return null;
    }

    @Override
    public LatLng getStartPoint() {
        // A list with fewer than two points counts as no route, so a single-point list returns
        // null here even though it has a first element.
        if (points == null || points.size() < 2) return null;

        return points.get(0);
    }

    @Override
    public int getSegmentStatus(int i) {
        return 0;
    }

    @Override
    public boolean isHighway() {
        return false;
    }

    @Override
    public MapRoute.Segment[] getSegments() {
        return new MapRoute.Segment[0];
    }

    @Override
    public boolean isTruncated() {
        return false;
    }

    @Override
    public List<Integer> getColors() {
        return null;
    }

    @Override
    public List<LatLng> getAlternativePoints() {
        return null;
    }

    @Override
    public String getName() {
        if (points == null || points.size() < 2) return "";

        // Straight-line distance between the first and the last point
        int distance = (int) DistanceCalculator.INSTANCE.calculateDistance(points.get(0), points.get(points.size() - 1));

        // The int cast truncates the double distance, so anything below 1 becomes 0 and gives an
        // empty name. For example, 1234.9 gives "1234".
        if (distance <= 0) return "";
        return String.valueOf(distance);
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public LatLng getEndPoint() {
        // Uses the same rule as getStartPoint: fewer than two points returns null.
        if (points == null || points.size() < 2) return null;

        return points.get(points.size() - 1);
    }


}
