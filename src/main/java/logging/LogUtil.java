package logging;

import android.util.Log;

/** Plain log helper to Android's log; {@link #setEnabled} turns the untagged lines on or off. */
public final class LogUtil {
    private static final String TAG = "LogUtil";
    /**
     * Volatile, so a switch on one thread reaches loggers on others.
     */
    private static volatile boolean sEnabled = true;

    private LogUtil() {
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void i(String msg) {
        if (sEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void log(String tag, String msg) {
        // Tagged lines ignore the switch and are always written.
        Log.i(tag, msg);
    }
}
