/*
 * Scales the product d * f by the ground length of one degree at latitude d2 and rounds the result
 * to four decimal places.
 */
package go;

import java.text.DecimalFormat;

public class GeoUtils {
    public static final double HALF_EARTH_CIRCUMFERENCE = 20037508.34d;
    public static final int HALF_TURN_DEGREES = 180;

    public static double latitudeScale(float f, double d, double d2) {
        // At d2 = 0 the divisor is 20037508.34 / 180 ≈ 111319.49, and it shrinks by cos(latitude)
        // toward the poles.
        double cos = (d * f) / ((HALF_EARTH_CIRCUMFERENCE * Math.cos((d2 * 3.141592653589793d) / 180.0d)) / 180.0d);
        try {
            // If formatting or parsing throws, the unrounded value is returned instead.
            return Double.valueOf(new DecimalFormat("#.0000").format(cos)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return cos;
        }
    }
}
