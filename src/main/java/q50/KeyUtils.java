package q50;

/** Keys of the tracker's preference entries, kept apart from other entries of the same file. */
public final class KeyUtils {
    private static final String PREFIX = "tracklib_";

    private KeyUtils() {
    }

    public static String buildKey(String name) {
        // "count" becomes "tracklib_count"; a null name becomes "tracklib_null".
        return PREFIX + name;
    }
}
