package geo;

import com.didi.map.outer.model.LatLng;

/**
 * Great-circle helpers.
 */
public class GeoUtils {
    /** Initial bearing from one point to another, degrees clockwise from north in [0, 360). */
    public static float computeHeading(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        // atan2 gives (-180, 180]. Adding 360 and taking the remainder maps this to [0, 360), so
        // -90 (west) becomes 270. Equal points give 0.
        double deg = Math.toDegrees(Math.atan2(y, x));
        return (float) ((deg + 360d) % 360d);
    }
}
