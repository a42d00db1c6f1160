package my;

import android.util.Log;

/** The performance module's log, written to Android's log. */
public class Logger {
    /**
     * One shared instance holding no state; it only forwards to android.util.Log.
     */
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
