// Stand-in for the maker's map SDK (com.didi.map.outer.map): the map view's model; it keeps the
// route bubbles sent to it.
package com.didi.map.outer.map;

import com.didi.map.base.TextLableOnRoute;

import java.util.LinkedHashMap;
import java.util.Map;

public class DidiMap {
    private final RouteBubbleManager routeBubbleManager = new RouteBubbleManager();

    public RouteBubbleManager getRouteBubbleManager() {
        return routeBubbleManager;
    }

    /** The ETA bubbles of the alternative routes, by route id. */
    public static class RouteBubbleManager {
        private final Map<Long, TextLableOnRoute> bubbles = new LinkedHashMap<>();

        public void refeshMultiBubbleEta(long routeId, TextLableOnRoute label) {
            bubbles.put(routeId, label);
        }

        public Map<Long, TextLableOnRoute> getBubbles() {
            return bubbles;
        }
    }

    public interface MapReadyListener {
    }

    public interface MapStatusListener {
    }

    /** A screen area the map keeps clear. */
    public static class ViewBounds {
    }
}
