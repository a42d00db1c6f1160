// Stand-in for the maker's map SDK (com.didi.map.outer.map): the map view's model; it keeps the
// route bubbles, bubbles and lines sent to it (nothing is drawn).
package com.didi.map.outer.map;

import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.model.Polyline;
import com.didi.map.outer.model.PolylineOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import avoid.AvoidInfoController;

public class DidiMap implements DidiMapExt {
    /** The zoom level the map opens at. */
    public static final int DEFAULT_SCALE_LEVEL = 16;

    private final RouteBubbleManager routeBubbleManager = new RouteBubbleManager();
    private final BubbleManager bubbleManager = new BubbleManager();
    private final AvoidInfoController avoidInfoController = new AvoidInfoController();
    private final List<Polyline> polylines = new ArrayList<>();

    public int getScaleLevel() {
        return DEFAULT_SCALE_LEVEL;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    @Override
    public BubbleManager getBubbleManager() {
        return bubbleManager;
    }

    @Override
    public AvoidInfoController getAvoidInfoController() {
        return avoidInfoController;
    }

    @Override
    public void requestRender() {
    }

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
