package marker;

import com.sdk.poibase.model.RpcPoi;

/**
 * A map marker that stands for one POI.
 */
public class PoiMarker {
    private final RpcPoi poi;

    public PoiMarker(RpcPoi poi) {
        this.poi = poi;
    }

    public RpcPoi getPoi() {
        return poi;
    }
}
