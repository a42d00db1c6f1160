package t60;

import android.util.Log;

/** Debug log of the network monitor, to Android's log. */
public final class Logger2 {
    private Logger2() {
    }

    /**
     * Writes at Android's debug level under the given tag.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
