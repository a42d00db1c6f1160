// Stand-in for the maker's map SDK (com.didi.map.outer.map.DidiMapExt): the map's extra layers and the
// route-bind hook types.
package com.didi.map.outer.map;

import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

import avoid.AvoidInfoController;

public interface DidiMapExt {

    BubbleManager getBubbleManager();

    AvoidInfoController getAvoidInfoController();

    void requestRender();

    /** A point in map coordinates. */
    class Mercator {
        public double latitude;
        public double longitude;
    }

    /** Where the map's car binds onto the route. */
    class BindPos {
        public int index;
        public double shapeOffset;
        public Mercator pos;
        public boolean bindOk;
        public float heading;
        public float offsetRate;
    }

    /** Binds fixes onto the route the map shows. */
    interface RouteBindEngine {
        BindPos bindPos(LatLng bindPosition, float vecDegree, float locationAccuracy, float velocity, long timestamp);

        void setRoute(ArrayList<Mercator> route);
    }
}
