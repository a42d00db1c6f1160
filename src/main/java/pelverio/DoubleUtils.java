package pelverio;

/** Floating-point comparison. */
public final class DoubleUtils {
    private DoubleUtils() {
    }

    /** Equal within 1e-6. */
    public static boolean approxEquals(double a, double b) {
        // Absolute, not relative, tolerance: 1.0000005 equals 1.0; NaN never equals anything.
        return Math.abs(a - b) < 0.000001;
    }
}
