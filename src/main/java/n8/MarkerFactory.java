package n8;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Adds markers with a drawable icon to the map and keeps those it added. */
public class MarkerFactory {
    public final List<Marker> markers = new ArrayList<>();

    /**
     * The anchor (anchorX, anchorY, as fractions of the icon) is where the icon meets the
     * position.
     */
    public Marker addMarker(int iconResId, LatLng position, float rotation,
                            float anchorX, float anchorY, int zIndex) {
        Marker marker = new Marker(iconResId, position, rotation, zIndex);
        marker.setAnchor(anchorX, anchorY);
        markers.add(marker);
        return marker;
    }
}
