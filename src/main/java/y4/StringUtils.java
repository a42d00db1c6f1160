package y4;

/**
 * String checks for the map SDK helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only text does not count as empty here.
        return s == null || s.isEmpty();
    }
}
