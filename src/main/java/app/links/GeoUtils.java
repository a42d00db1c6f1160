package app.links;

/**
 * Plane geometry on a local equirectangular projection: distances in metres, bearings in degrees
 * clockwise from north.
 */
public class GeoUtils {
    /**
     * WGS84 equatorial radius in metres, used for both axes.
     */
    public static final double EARTH_RADIUS = 6378137d;

    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        double[] d = delta(lon1, lat1, lon2, lat2);
        return Math.hypot(d[0], d[1]);
    }

    public static double bearing(double lon1, double lat1, double lon2, double lat2) {
        double[] d = delta(lon1, lat1, lon2, lat2);
        // atan2(east, north) turns clockwise from north: due east gives 90, due west gives -90,
        // then 270.
        double b = Math.toDegrees(Math.atan2(d[0], d[1]));
        return b < 0 ? b + 360d : b;
    }

    /** Signed turn from a to b, in (-180, 180]. */
    public static double angleDelta(double a, double b) {
        // Java's % keeps the sign of b - a, so d lies in (-360, 360) before folding. For example,
        // a=350, b=10 gives -340, folded to 20.
        double d = (b - a) % 360d;
        if (d > 180d) {
            d -= 360d;
        } else if (d <= -180d) {
            d += 360d;
        }
        return d;
    }

    /** Circular mean of two bearings, in [0, 360). */
    public static double meanAngle(double a, double b) {
        // Goes halfway along the shorter turn: a=350, b=10 gives (350 + 10) % 360 = 0.
        double m = (a + angleDelta(a, b) / 2d) % 360d;
        return m < 0 ? m + 360d : m;
    }

    /** Moves a point x metres east and y metres north; returns {lon, lat}. */
    public static double[] offsetPoint(double lon, double lat, double x, double y) {
        double dLat = Math.toDegrees(y / EARTH_RADIUS);
        // Divides by cos(lat), so near the poles dLon grows without bound.
        double dLon = Math.toDegrees(x / (EARTH_RADIUS * Math.cos(Math.toRadians(lat))));
        return new double[]{lon + dLon, lat + dLat};
    }

    private static double[] delta(double lon1, double lat1, double lon2, double lat2) {
        // East span is scaled by the cosine of the mean latitude; holds only for short distances.
        double x = Math.toRadians(lon2 - lon1) * EARTH_RADIUS * Math.cos(Math.toRadians((lat1 + lat2) / 2d));
        double y = Math.toRadians(lat2 - lat1) * EARTH_RADIUS;
        return new double[]{x, y};
    }
}
