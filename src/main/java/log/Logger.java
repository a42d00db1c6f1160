/*
 * Single shared instance that writes each message at info level under the caller's tag.
 */
package log;

import android.util.Log;

/** Shared tagged logger. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
