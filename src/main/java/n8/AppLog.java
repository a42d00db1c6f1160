package n8;

import android.util.Log;

/** App log at info and error level. */
public final class AppLog {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private AppLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
