package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main (UI) thread: at once when already there, else posted. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable has run before this returns. Elsewhere it runs later,
        // after this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
