package pelverio;

import android.util.Log;

/** Navigation log at info and error level. */
public final class NavLog {
    private NavLog() {
    }

    public static void info(String tag, String msg) {
        // Goes straight to logcat; nothing here drops messages by level or build type.
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
