/*
 * Keeps one Navigator for a map and forwards position, route points and route callback to it. The
 * navigator comes from NaviEngineFactory at construction and is built again on each map vendor
 * change. A failed build leaves the field null, and the forwarding methods then do nothing.
 */
package h0;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.Navigator;

import c0.NaviEngineFactory;

import java.util.List;

public class NavigationBinder {
    public Navigator navigator;

    public NavigationBinder(final Map map) {
        // A null map still reaches bind, where map.getContext() throws, the catch leaves navigator
        // null, and the listener below is skipped.
        bind(map);
        if (map != null) {
            // Re-create the navigator whenever the map vendor changes
            map.addOnMapVendorChangeListener(new Map.OnMapVendorChangeListener() {
                @Override
                public void onMapVendorChange(MapVendor mapVendor) {
                    // The new navigator does not receive the earlier position, route points or
                    // callback, so callers must set them again after a vendor change.
                    NavigationBinder.rebind(NavigationBinder.this, map);
                }
            });
        }
    }

    public static void rebind(NavigationBinder binder, Map map) {
        binder.bind(map);
    }

    public final void bind(Map map) {
        try {
            this.navigator = NaviEngineFactory.create(map.getContext(), map);
        } catch (Exception e) {
            this.navigator = null;
        }
    }

    public void setPosition(LatLng latLng) {
        Navigator navigator2 = this.navigator;
        if (navigator2 != null) {
            navigator2.setPosition(latLng);
        }
    }

    public void setRoutePoints(List<LatLng> list) {
        Navigator navigator2 = this.navigator;
        if (navigator2 != null) {
            navigator2.setRoutePoints(list);
        }
    }

    public Navigator getNavigator() {
        return this.navigator;
    }

    public void setCallback(RouteCallback callback) {
        Navigator navigator2 = this.navigator;
        if (navigator2 != null) {
            navigator2.setCallback(callback);
        }
    }
}
