// Stand-in for the maker's utility SDK (com.didi.sdk.util): runs tasks on the main thread.
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadHandler() {
    }

    public static boolean postDelayed(Runnable task, long delayMs) {
        return HANDLER.postDelayed(task, delayMs);
    }
}
