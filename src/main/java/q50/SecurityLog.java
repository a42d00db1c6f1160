package q50;

/**
 * Every level routes through the same sink.
 */
public class SecurityLog {

    public static final String TAG = "SecurityChecker";

    public static void info(String msg) {
        log(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    /**
     * Delegates to error with a null throwable.
     */
    public static void errorWithoutThrowable(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    /**
     * Each method only queries isLoggable and discards the result, so no message is written
     * anywhere.
     */
    public static void log(String tag, String content) {
        CommonUtils.isLoggable();
    }

    public static void warn(String tag, String content) {
        CommonUtils.isLoggable();
    }

    public static void debug(String tag, String content) {
        CommonUtils.isLoggable();
    }

    public static void error(String tag, String content, Throwable throwable) {
        CommonUtils.isLoggable();
    }
}
