// Stand-in for the maker's utility SDK (com.didi.sdk.util): posts tasks to the main thread.
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        HANDLER.postDelayed(task, delayMs);
    }
}
