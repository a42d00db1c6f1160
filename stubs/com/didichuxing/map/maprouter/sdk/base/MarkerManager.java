// Stand-in for the maker's map-router SDK (maprouter): its marker registry; only the wrapper of one
// marker that callers bind to.
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.Marker;

public class MarkerManager {
    /** One marker handed out by the registry; the marker may be absent. */
    public static class MarkerWrapper {
        private final Marker marker;

        public MarkerWrapper(Marker marker) {
            this.marker = marker;
        }

        public Marker getMarker() {
            return marker;
        }
    }
}
