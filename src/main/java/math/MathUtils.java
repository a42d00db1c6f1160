package math;

/**
 * Ulitity Class for MATH
 *
 */

public class MathUtils {
    /**
     * Return Math.sqrt(x^2 + y^2) without intermediate overflow or underflow.<br>
     */
    public static double hypot(double x, double y) {
        // Dividing the smaller magnitude by the larger keeps r within [-1, 1], so r*r cannot
        // overflow. For x=3, y=4: r=0.75, 4*sqrt(1.5625)=5.
        if (Math.abs(x) > Math.abs(y)) {
            double r = y / x;
            return Math.abs(x) * Math.sqrt(1 + r * r);
        }
        if (y != 0) {
            double r = x / y;
            return Math.abs(y) * Math.sqrt(1 + r * r);
        }
        // Reached only when |x| <= |y| and y is 0, so both are zero.
        return 0;
    }
}
