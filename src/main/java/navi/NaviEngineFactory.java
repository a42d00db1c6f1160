package navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.navi.outer.navigation.OrderRouteNaviEngine;

import engine.NaviEngine;

/** Builds the order-route engine for a map. */
public class NaviEngineFactory {

    /** A map with no vendor yet (not loaded) gets no engine: IllegalStateException. */
    public static NaviEngine create(Context context, Map map, String subInfo) {
        if (map.getMapVendor() == null) {
            throw new IllegalStateException("map has no vendor");
        }
        // Each call builds a new engine; context, map and subInfo are passed on unchanged.
        return new OrderRouteNaviEngine(context, map, subInfo);
    }
}
