package marker;

import com.didi.common.map.model.Marker;
import com.sdk.poibase.model.RpcPoi;

/**
 * A map marker that stands for one POI.
 */
public class PoiMarker {
    private final RpcPoi poi;
    private final Marker marker;

    public PoiMarker(RpcPoi poi) {
        // Without a marker, hasMarker is false and showMarker does nothing.
        this(poi, null);
    }

    public PoiMarker(RpcPoi poi, Marker marker) {
        this.poi = poi;
        this.marker = marker;
    }

    /** Whether a marker is drawn for the POI. */
    public boolean hasMarker() {
        return marker != null;
    }

    public void showMarker() {
        // A POI without a marker is skipped silently.
        if (marker != null) {
            marker.setVisible(true);
        }
    }

    public RpcPoi getPoi() {
        return poi;
    }
}
