package de0;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;

import java.util.HashMap;
import java.util.Map;

/** Analytics of the choose-on-map drop-off page. */
public final class TrackUtil {

    private TrackUtil() {
    }

    /** The address the drop-off card now offers for confirming. */
    public static void trackDropoffConfirm(PoiSelectParam<?, ?> param, String poiId, String poiName, String index,
            String operation, String adsorbSource, String searchId) {
        Map<String, Object> map = new HashMap<>();
        // Null values are sent as empty strings, so every key always has a value.
        map.put("passenger_id", param.getUserInfoCallback != null ? param.getUserInfoCallback.getUid() : "");
        map.put("poi_id", poiId != null ? poiId : "");
        map.put("poi_name", poiName != null ? poiName : "");
        // index is put as given and may be null.
        map.put("index", index);
        map.put("operation", operation != null ? operation : "");
        map.put("adsorb_source", adsorbSource != null ? adsorbSource : "");
        map.put("searchid", searchId != null ? searchId : "");
        Omega.trackEvent("map_wyc_select_dropoff_map_page_dropoff_confirm_sw", map);
    }
}
