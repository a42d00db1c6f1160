package maputil;

import android.graphics.Point;

import com.didi.map.outer.model.LatLng;

/**
 * Turns a geographic position into an integer point in micro-degrees (x longitude, y latitude).
 */
public final class PointConverter {
    private PointConverter() {
    }

    public static Point toPoint(LatLng latLng) {
        // Rounded, not truncated: longitude 116.3974 gives x 116397400; ±180° stays well within
        // int range.
        return new Point((int) Math.round(latLng.longitude * 1e6), (int) Math.round(latLng.latitude * 1e6));
    }
}
