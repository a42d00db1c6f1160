package route;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A route as its ordered points.
 */
public class RouteInfo {
    /**
     * The list is final and filled in place; it starts empty, not null.
     */
    public final List<LatLng> points = new ArrayList<>();
}
