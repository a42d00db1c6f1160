// Stand-in for the maker's navigation SDK (com.didi.hawiinav.outer.navigation): the navigation
// session over a map and its route lines (no guidance).
package com.didi.hawiinav.outer.navigation;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.RouteLine;

import java.util.ArrayList;
import java.util.List;

public class NavigationManager {
    private final DidiMap map;
    private final ArrayList<RouteLine> routeLines;
    private boolean destroyed;

    public NavigationManager(DidiMap map, List<RouteLine> routeLines) {
        this.map = map;
        this.routeLines = new ArrayList<>(routeLines);
    }

    public DidiMap getDidiMap() {
        return map;
    }

    /** The lines of the routes shown. */
    public List<RouteLine> getRouteLines() {
        return routeLines;
    }

    /** Every route line, shown or not. */
    public ArrayList<RouteLine> getAllRouteLines() {
        return routeLines;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
