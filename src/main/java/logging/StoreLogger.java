package logging;

import android.util.Log;

/**
 * Log lines of the departure store, written to Android's log under the given tag.
 */
public class StoreLogger {

    public static void log(String tag, String message) {
        // Info level; a null message makes Log throw.
        Log.i(tag, message);
    }
}
