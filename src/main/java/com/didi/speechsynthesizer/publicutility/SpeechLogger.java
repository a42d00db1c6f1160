package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

import ttslog.TtsLogBase;

/**
 * The speech SDK's one logger: writes to Android's log and hands every line to the registered
 * TtsLogBase (by default TtsLogImpl, which forwards to TtsLogProxy's listener).
 */
public class SpeechLogger {
    public static final String TAG = "SpeechSynthesizer";
    /**
     * volatile so a logger set on any thread is used for the next line.
     */
    private static volatile TtsLogBase sLogBase = new TtsLogImpl();

    public static void setLogBase(TtsLogBase logBase) {
        sLogBase = logBase;
    }

    private static void write(int level, String tag, String msg) {
        // String.valueOf turns a null message into "null", since Log.println throws on null.
        Log.println(level, tag, String.valueOf(msg));
        TtsLogBase base = sLogBase;
        // setLogBase(null) stops forwarding but keeps Android's log.
        if (base != null) {
            // Gets the message as passed, null included.
            base.logMsg(tag, msg);
        }
    }

    public static void logD(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void logD(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logI(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void logV(String msg) {
        write(Log.VERBOSE, TAG, msg);
    }

    public static void logW(String msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void logE(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    /** logI, by the name the TTS player side uses. */
    public static void i(String msg) {
        logI(msg);
    }

    /** logI, by the name the synthesizer listener uses. */
    public static void log(String msg) {
        logI(msg);
    }

    /** logI, by the name the task queue uses. */
    public static void info(String msg) {
        logI(msg);
    }

    public static void error(String msg, Throwable t) {
        // The message and the stack trace go out as one ERROR line.
        write(Log.ERROR, TAG, msg + '\n' + Log.getStackTraceString(t));
    }
}
