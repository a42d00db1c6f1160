package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The location SDK's worker thread: posted tasks run one after another on it.
 */
public final class ThreadDispatcher {
    private static volatile ThreadDispatcher instance;

    private final Handler handler;

    private ThreadDispatcher() {
        HandlerThread thread = new HandlerThread("locsdk-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ThreadDispatcher getInstance() {
        if (instance == null) {
            synchronized (ThreadDispatcher.class) {
                if (instance == null) {
                    instance = new ThreadDispatcher();
                }
            }
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }

    /** True on the app's main thread. */
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
