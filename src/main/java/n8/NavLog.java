/*
 * Writes navigation log lines to Android's log at info level, by tag.
 */
package n8;

import android.util.Log;

/** Navigation log. */
public final class NavLog {
    private NavLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
