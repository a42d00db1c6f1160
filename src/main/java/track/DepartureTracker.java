/*
 * Sends two Omega events about a recommended departure point, both carrying parameters built by
 * params from the point's base_info.
 */
package track;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.model.RpcPoi;

import java.util.HashMap;

/** Analytics of the recommended departure points: one shown, and a tap away from the map centre. */
public final class DepartureTracker {
    public static final String EVENT_SET = "map_recommend_departure_set";
    public static final String EVENT_MISMATCH = "map_recommend_departure_mismatch";

    private DepartureTracker() {
    }

    public static void trackSet(RpcPoi poi) {
        Omega.trackEvent(EVENT_SET, params(poi));
    }

    public static void trackMismatch(RpcPoi poi) {
        Omega.trackEvent(EVENT_MISMATCH, params(poi));
    }

    /**
     * A null poi or base_info gives an empty map, so the event is still sent, just without poi_id,
     * lat and lng.
     */
    private static HashMap<String, Object> params(RpcPoi poi) {
        HashMap<String, Object> p = new HashMap<>();
        if (poi != null && poi.base_info != null) {
            p.put("poi_id", poi.base_info.poi_id);
            p.put("lat", poi.base_info.lat);
            p.put("lng", poi.base_info.lng);
        }
        return p;
    }
}
