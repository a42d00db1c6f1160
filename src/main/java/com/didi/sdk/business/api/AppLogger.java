/*
 * Funnels every call, whatever its name, into one private write routine that joins the message and
 * stack trace and hands them to Android's log. The method families are aliases of one another:
 * info, i, log, logInfo, logWithTag and record log at INFO; debug and d at DEBUG; warn and w at
 * WARN; error, e and errorWithTag at ERROR. Each family has the same four overloads (message; tag
 * and message; message and throwable; tag, message and throwable), except e.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's logger: every level writes to Android's log, untagged lines under "AppLogger". One
 * instance, reached under each of the names callers use.
 */
public final class AppLogger {
    private static final String TAG = "AppLogger";
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static AppLogger getLogger() {
        return INSTANCE;
    }

    public static AppLogger l() {
        return INSTANCE;
    }

    public static AppLogger logger() {
        return INSTANCE;
    }

    public static AppLogger instance() {
        return INSTANCE;
    }

    public static AppLogger get() {
        return INSTANCE;
    }

    /**
     * All entry points pass through here, so any change to formatting or tag fallback affects
     * every level at once.
     */
    private static void write(int priority, String tag, String msg, Throwable tr) {
        // String.valueOf turns a null message into the text "null" rather than throwing.
        String text = String.valueOf(msg);
        if (tr != null) {
            // The stack trace goes on a new line after the message, for example "timeout" with an
            // IOException becomes "timeout\n" followed by the trace.
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        // A null or empty tag falls back to TAG, so warn("", "x") logs under "AppLogger" just as
        // warn("x") does.
        Log.println(priority, tag == null || tag.isEmpty() ? TAG : tag, text);
    }

    public void info(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    /**
     * The caller's tag is passed through unchanged, and only the null and empty check in write can
     * replace it.
     */
    public void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    /**
     * Overloads are chosen by the second argument's type: a String makes it a tag plus message, a
     * Throwable makes it a message plus error. A bare null literal as second argument fits both
     * and does not compile without a cast.
     */
    public void info(String msg, Throwable tr) {
        write(Log.INFO, TAG, msg, tr);
    }

    public void info(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public void i(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void i(String msg, Throwable tr) {
        write(Log.INFO, TAG, msg, tr);
    }

    public void i(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public void log(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public void log(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void log(String msg, Throwable tr) {
        write(Log.INFO, TAG, msg, tr);
    }

    public void log(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public void logInfo(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void logInfo(String msg, Throwable tr) {
        write(Log.INFO, TAG, msg, tr);
    }

    public void logInfo(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    /**
     * The one-argument form logs under the default tag, the same as log(String).
     */
    public void logWithTag(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public void logWithTag(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void logWithTag(String msg, Throwable tr) {
        write(Log.INFO, TAG, msg, tr);
    }

    public void logWithTag(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public void record(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public void record(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void record(String msg, Throwable tr) {
        write(Log.INFO, TAG, msg, tr);
    }

    public void record(String tag, String msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public void debug(String msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public void debug(String msg, Throwable tr) {
        write(Log.DEBUG, TAG, msg, tr);
    }

    public void debug(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    /**
     * Same DEBUG priority and fallback as debug; only the name differs.
     */
    public void d(String msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public void d(String msg, Throwable tr) {
        write(Log.DEBUG, TAG, msg, tr);
    }

    public void d(String tag, String msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public void warn(String msg) {
        write(Log.WARN, TAG, msg, null);
    }

    public void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public void warn(String msg, Throwable tr) {
        write(Log.WARN, TAG, msg, tr);
    }

    public void warn(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    /**
     * Same WARN priority and fallback as warn.
     */
    public void w(String msg) {
        write(Log.WARN, TAG, msg, null);
    }

    public void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public void w(String msg, Throwable tr) {
        write(Log.WARN, TAG, msg, tr);
    }

    public void w(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public void error(String msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public void error(String msg, Throwable tr) {
        write(Log.ERROR, TAG, msg, tr);
    }

    public void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /**
     * The only e overload, so e(String) or e(tag, msg) calls do not exist; it routes through error
     * to write at ERROR under the default tag.
     */
    public void e(String msg, Throwable tr) {
        error(msg, tr);
    }

    /**
     * The one-argument form writes under the default tag like error(String), despite the method's
     * name.
     */
    public void errorWithTag(String msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public void errorWithTag(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public void errorWithTag(String msg, Throwable tr) {
        write(Log.ERROR, TAG, msg, tr);
    }

    /**
     * A null tag here still falls back to TAG in write.
     */
    public void errorWithTag(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }
}
