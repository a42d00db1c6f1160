/*
 * Thin wrapper over android.util.Log. Single-argument methods use the SecurityChecker tag, and the
 * others take the caller's tag. Every write is gated by CommonUtils.isLoggable.
 * errorWithoutThrowable passes a null throwable, so only the message is logged.
 */
package q50;

import android.util.Log;

public class SecurityLog {

    public static final String TAG = "SecurityChecker";

    public static void info(String msg) {
        log(TAG, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void errorWithoutThrowable(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void log(String tag, String content) {
        if (CommonUtils.isLoggable()) Log.i(tag, content);
    }

    public static void warn(String tag, String content) {
        if (CommonUtils.isLoggable()) Log.w(tag, content);
    }

    public static void debug(String tag, String content) {
        if (CommonUtils.isLoggable()) Log.d(tag, content);
    }

    public static void error(String tag, String content, Throwable throwable) {
        if (CommonUtils.isLoggable()) Log.e(tag, content, throwable);
    }
}
