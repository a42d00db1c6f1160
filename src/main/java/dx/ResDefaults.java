package dx;

/**
 * The speech resource list used while the remote config gives none: no resources.
 */
public class ResDefaults {
    public static String defaultResList() {
        // An empty JSON array, so parsers see a list with no entries.
        return "[]";
    }
}
