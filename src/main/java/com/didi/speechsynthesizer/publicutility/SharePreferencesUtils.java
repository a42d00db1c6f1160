/*
 * Keeps one long, the TTS handle, under "tts_handle" in private preferences; apply writes in the
 * background, and a missing value reads back as 0.
 */
package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

/**
 * The speech SDK's stored values (SharedPreferences "speech_synthesizer").
 */
public class SharePreferencesUtils {
    private static final String NAME = "speech_synthesizer";
    private static final String KEY_TTS_HANDLE = "tts_handle";

    public static void setTTsHandle(Context context, long handle) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(KEY_TTS_HANDLE, handle).apply();
    }

    public static long getTTsHandle(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(KEY_TTS_HANDLE, 0L);
    }
}
