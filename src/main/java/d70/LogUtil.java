package d70;

import android.util.Log;

/** The delay test's log, written to Android's log. */
public final class LogUtil {
    public static final String tag = "TcpDelayTest";

    private LogUtil() {
    }

    /**
     * The tag argument shadows the field, so callers pick the tag each time.
     */
    public static void log(String msg, String tag) {
        Log.d(tag, msg);
    }

    public static void printException(Throwable e) {
        Log.w(tag, e);
    }
}
