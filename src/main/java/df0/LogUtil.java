package df0;

import android.util.Log;

/** Debug log of the address pages, to Android's log. */
public final class LogUtil {

    private LogUtil() {
    }

    /**
     * Logs at debug level under the caller's tag.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
