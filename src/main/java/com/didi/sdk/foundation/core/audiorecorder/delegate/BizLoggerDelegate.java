/*
 * Routes recorder messages to Logcat under one tag. Info lines always go out, warnings whenever a
 * throwable is given, and debug lines only while the supplied check reports debuggable.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/** The recorder's log, to Android's log; plain lines only while the config is debuggable. */
public class BizLoggerDelegate {
    private static final String TAG = "AudioRecord";
    /**
     * Invoked on each call without a throwable, so a change in the flag takes effect at once.
     */
    private final Function0<Boolean> debuggable;

    public BizLoggerDelegate(Function0<Boolean> debuggable) {
        this.debuggable = debuggable;
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void log(String msg) {
        log(msg, null);
    }

    public void log(String msg, Throwable throwable) {
        if (throwable != null) {
            Log.w(TAG, msg, throwable);
        } else if (debuggable.invoke()) {
            Log.d(TAG, msg);
        }
    }
}
