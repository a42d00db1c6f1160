package bt;

/**
 * Holds the log tag for this protocol; every log method here has an empty body, so callers get no
 * output.
 */
public class BtLog {

    public static final String TAG = "BT Protocol";

    // Logging is disabled: the methods below do nothing.
    public static void logInfo(String log) {
    }

    public static void logWarning(String log) {
    }

    public static void logDebug(String log) {
    }

    public static void logError(String log) {
    }
}
