/*
 * Static, stateless spherical-geometry helpers working in radians: haversine terms, a central
 * angle from a haversine value, Mercator projection and its inverse, plus range wrapping, clamping
 * and a tolerance comparison. The methods do not depend on each other except that haversineSum
 * uses haversin and wrapToRange relies on mod.
 */
package n8;

import static java.lang.Math.abs;
import static java.lang.Math.asin;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.exp;
import static java.lang.Math.log;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.tan;

public class GeoUtil {

    public static final double EARTH_RADIUS = 6371009;

    public static double wrapToRange(double value, double start, double limit) {
        // Values already in [start, limit) return unchanged; otherwise, for example, value 190 in
        // [-180, 180) gives mod(370, 360) = 10, plus -180 = -170.
        return (value >= start && value < limit) ? value : (mod(value - start, limit - start) + start);
    }

    public static double mercatorY(double angle) {
        return log(tan(0.5 * (angle + Math.PI / 2)));
    }

    public static double clamp(double value, double min, double max) {
        double result = value;
        if (value < min) {
            result = min;
        } else if (value > max) {
            result = max;
        }
        return result;
    }

    public static double haversin(double angle) {
        double h = sin(0.5 * angle);
        return h * h;
    }

    public static double twoSqrtOneMinus(double p) {
        return 2 * sqrt(p * (1 - p));
    }

    public static double haversineSum(double lat1, double lat2, double deltaLng) {
        return haversin(lat1 - lat2) + cos(lat1) * cos(lat2) * haversin(deltaLng);
    }

    public static double crossSqrtTerm(double a, double b) {
        final double s = sqrt((1 - a) * a);
        final double t = sqrt((1 - b) * b);
        return 2 * (s + t - 2 * (s * b + t * a));
    }

    public static double centralAngle(double h) {
        return 2 * asin(sqrt(h));
    }

    public static double mod(double x, double y) {
        // Adding y before the second % turns Java's sign-following remainder into a non-negative
        // one for positive y, e.g. mod(-30, 360) = (-30 + 360) % 360 = 330.
        return ((x % y) + y) % y;
    }

    public static boolean approxEquals(double x, double y) {
        return abs(x - y) < 1e-6;
    }

    public static double inverseMercator(double y) {
        return 2 * atan(exp(y)) - Math.PI / 2;
    }

    public static double halfAngleTerm(double a) {
        final double v = (1 - a * a);
        final double s = a * a / (1 + sqrt(v));
        return 0.5 * s;
    }
}
