package ce0;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;
import com.sdk.address.address.confirm.search.page.map.SearchPoiDataPair;

import is.MapLevelUtil;

/** The search pages' map elements: a marker on the shown POI, and the map level they use. */
public class SearchMapElementControl {
    private final Map map;
    private Marker poiMarker;

    public SearchMapElementControl(Map map) {
        this.map = map;
    }

    /**
     * The level is read from the map-level settings under the "normal_maplevel" key.
     */
    public int getMapLevel() {
        return MapLevelUtil.getLevel("normal_maplevel");
    }

    /** Marks the pair's POI on the map (replacing the last one); hidden when show is false. */
    public void showPoiData(boolean show, SearchPoiDataPair pair) {
        // Cleared first so at most one POI marker is ever on the map, even when nothing new is
        // shown.
        clear();
        // A missing pair, POI or base info leaves the map without a marker instead of failing.
        if (!show || pair == null || pair.rpcPoi == null || pair.rpcPoi.base_info == null) {
            return;
        }
        LatLng position = new LatLng(pair.rpcPoi.base_info.lat, pair.rpcPoi.base_info.lng);
        poiMarker = map.addMarker(pair.poiType, new MarkerOptions().position(position));
    }

    /**
     * Does nothing when no marker is shown, so calling it twice is harmless.
     */
    public void clear() {
        if (poiMarker != null) {
            map.removeMarker(poiMarker);
            poiMarker = null;
        }
    }
}
