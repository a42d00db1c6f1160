package log;

import android.util.Log;

/** SDK log at info and error level. */
public final class SdkLog {
    private SdkLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        // Same tag rules as info; only the level differs.
        Log.e(tag, msg);
    }
}
