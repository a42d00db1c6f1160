/*
 * Static wrappers post, delay or remove Runnables on one Handler bound to the main Looper, so work
 * sent from any thread runs on the main thread. Each wrapper does nothing or returns false when
 * getHandler() returns null.
 */
package com.peltelin.driver.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Object lock = new Object();

    public static final Handler getHandler() {
        return mainHandler;
    }

    public static void removeCallbacks(Runnable r) {
        if (getHandler() == null)
            return;
        getHandler().removeCallbacks(r);
    }

    /**
     * Any pending copies of the task are removed first, so repeated calls run it once, delayMills
     * after the last call. The result is what postDelayed returns.
     */
    public static final boolean repostDelayed(final Runnable task, final long delayMills) {
        if (getHandler() == null)
            return false;
        Handler handler = getHandler();
        handler.removeCallbacks(task);
        return handler.postDelayed(task, delayMills);
    }

    public static final boolean post(final Runnable task) {
        if (getHandler() == null)
            return false;
        return getHandler().post(task);
    }

    public static final boolean postDelayed(Runnable r, long delayMillis) {
        if (getHandler() == null)
            return false;
        return getHandler().postDelayed(r, delayMillis);
    }
}
