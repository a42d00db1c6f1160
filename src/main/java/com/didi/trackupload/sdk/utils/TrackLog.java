/*
 * Static logging front end that forwards each level call to TrackLogger and, when toSink is true,
 * also copies the message to a Sink. Sink output builds a timestamped line on the calling thread,
 * then posts it to the main looper, where it is appended to the current sink. The sink can be set,
 * and is written, only while TrackSDK.DEBUG is true. Class loading ties TrackLogger's debug output
 * to that same flag and turns logging on.
 */
package com.didi.trackupload.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import config.TrackSDK;

/**
 * Log util
 */
public class TrackLog {

    /**
     * Stays null until setSink runs in a DEBUG build; while it is null, print drops every message.
     */
    public static Sink sink;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Produces a prefix such as "#14:03:07.250 ", whose trailing space lets the tagged text follow
     * it directly.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("#HH:mm:ss.SSS ", Locale.getDefault());

    static {
        // With DEBUG false, TrackLogger discards d and v calls, but the i, w and e calls still
        // reach the logger.
        TrackLogger.setDebugOutput(TrackSDK.DEBUG);
        TrackLogger.setEnabled(true);
    }

    public static void d(String tag, String message) {
        d(tag, message, false);
    }

    public static void d(String tag, String message, boolean toSink) {
        TrackLogger.d(tag, message);
        if (toSink) {

            print(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        e(tag, message, throwable, false);
    }

    public static void e(String tag, String message, Throwable throwable, boolean toSink) {
        // TrackLogger.e takes the throwable before the message, unlike this method's own parameter
        // order.
        TrackLogger.e(tag, throwable, message);
        if (toSink) {
            print(tag, message, throwable);
        }
    }

    public static void w(String tag, String message) {
        w(tag, message, false);
    }

    public static void w(String tag, String message, boolean toSink) {
        TrackLogger.w(tag, message);
        if (toSink) {
            print(tag, message);
        }
    }

    public static void i(String tag, String message) {
        i(tag, message, false);
    }

    public static void i(String tag, String message, boolean toSink) {
        TrackLogger.i(tag, message);
        if (toSink) {
            print(tag, message);
        }
    }

    public static void v(String tag, String message) {
        v(tag, message, false);
    }

    public static void v(String tag, String message, boolean toSink) {
        TrackLogger.v(tag, message);
        if (toSink) {
            print(tag, message);
        }
    }

    public static void e(String tag, String message) {
        e(tag, message, false);
    }

    public static void e(String tag, String message, boolean toSink) {
        TrackLogger.e(tag, message);
        if (toSink) {
            print(tag, message);
        }
    }

    public static void print(String tag, String message) {
        print(tag, message, null);
    }

    public static void print(final String tag, final String message, final Throwable throwable) {
        // The time and text are captured here on the caller's thread, so the timestamp marks the
        // call rather than the later delivery on the main thread.
        if (TrackSDK.DEBUG && sink != null) {
            final String time = timeFormat.format(new Date());
            final String text = "[" + tag + "] " + message + "\n";
            final String throwableText = throwable != null ? "Throwable=" + Log.getStackTraceString(throwable) + "\n" : "";
            // For example, print("Up", "sent", null) appends "#14:03:07.250 [Up] sent\n".
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The sink is read again when the task runs, so clearing or replacing it after
                    // the post redirects or drops text that is still queued.
                    if (getSink() != null) {
                        getSink().append(time + text + throwableText);
                    }
                }
            });
        }
    }

    public static void setSink(Sink sink) {
        // Outside DEBUG this call does nothing, and any earlier sink stays in place.
        if (TrackSDK.DEBUG) {

            TrackLog.sink = sink;
        }

    }

    public static Sink getSink() {
        return TrackLog.sink;
    }

    public static void setLogDir(File logDir) {
        TrackLogger.setLogDir(logDir);
    }

    public interface Sink {
        void append(CharSequence message);
    }
}
