/*
 * Thin pass-throughs to android.util.Log at three levels: log writes debug, i writes info, e
 * writes error.
 */
package util;

import android.util.Log;

/** Tagged log. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
