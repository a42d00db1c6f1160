package plan;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/** Another source of a route's geometry and way points, used in place of the engine's route. */
public interface RouteProxy {
    /**
     * These points stand in for the engine route's points when this source is in use.
     */
    List<LatLng> getRoutePoints();

    List<NavigationNodeDescriptor> getWayPoints();
}
