/*
 * Sends info, debug and error lines to Android's log. String.valueOf makes a null message print as
 * "null".
 */
package logging;

import android.util.Log;

/**
 * A named logger writing to Android's log.
 */
public class AppLogger {

    /**
     * Tag for the instance info method; the static methods take their own tag instead.
     */
    private final String name;

    public AppLogger(String name) {
        this.name = name;
    }

    public void info(String msg) {
        Log.i(name, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
