package n8;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredtwentynineixjxdp_2;

import java.util.ArrayList;
import java.util.List;

/** Adds markers with a drawable icon to the map and keeps those it added. */
public class MarkerFactory {
    /**
     * addMarker only appends; the list is public, so removal is left to callers.
     */
    public final List<hundredtwentynineixjxdp_2> markers = new ArrayList<>();

    /**
     * The anchor (anchorX, anchorY, as fractions of the icon) is where the icon meets the
     * position; the map draws it, so it is not kept here.
     */
    public hundredtwentynineixjxdp_2 addMarker(int iconResId, LatLng position, float rotation,
                                               float anchorX, float anchorY, int zIndex) {
        // Icon, position, rotation and z-index go to the marker; the anchor values do not.
        hundredtwentynineixjxdp_2 marker = new hundredtwentynineixjxdp_2(iconResId, position, rotation, zIndex);
        markers.add(marker);
        return marker;
    }
}
