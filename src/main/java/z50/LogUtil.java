package z50;

import android.util.Log;

/**
 * The download library's log, to Android's log.
 */
public class LogUtil {
    /**
     * Every message goes out at info level, whatever its severity.
     */
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
