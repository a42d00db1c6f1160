package com.didiglobal.watermark.utils;

import android.util.Log;

/** The watermark module's log, to Android's log under "Watermark". */
public final class Logger {
    private static final String TAG = "Watermark";

    private Logger() {
    }

    public static void info(String tag, String msg) {
        // All lines share the "Watermark" tag. The caller's tag goes into the message as "tag:
        // msg".
        Log.i(TAG, tag + ": " + msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }
}
