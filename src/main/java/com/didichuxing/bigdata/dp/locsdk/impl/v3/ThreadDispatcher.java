package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The location SDK's threads. getInstance() posts to the main thread, where the location manager
 * keeps its state (its internal methods are marked @MainThread); the location, network and
 * navigation workers are background threads of their own.
 */
public final class ThreadDispatcher {
    private static volatile ThreadDispatcher instance;

    /**
     * A null name marks the main-thread worker. Its handler exists from the start, and start and
     * stop do nothing to it.
     */
    private static final Worker MAIN = new Worker(null, false);
    private static final Worker LOCATION = new Worker("locsdk-location", false);
    /**
     * Only the network worker starts on its first post. The location and nav workers drop tasks
     * until start() is called.
     */
    private static final Worker NETWORK = new Worker("locsdk-network", true);
    private static final Worker NAV = new Worker("locsdk-nav", false);

    private final Handler handler;

    /**
     * A thread to post to. The main one is always running; a background one runs between start
     * and stop (tasks posted while it is stopped are dropped), or from its first task on if it
     * starts by itself.
     */
    public static final class Worker {
        private final String name;
        private final boolean autoStart;
        private HandlerThread thread;
        private Handler handler;

        Worker(String name, boolean autoStart) {
            this.name = name;
            this.autoStart = autoStart;
            if (name == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }

        public synchronized void start() {
            if (name != null && thread == null) {
                // A new HandlerThread is made each time, because a Java thread that has ended
                // cannot be started again.
                thread = new HandlerThread(name);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }

        public synchronized void stop() {
            if (thread != null) {
                // quitSafely lets tasks already due run, then ends the looper. With the handler
                // cleared, later posts are dropped or restart an auto-start worker.
                thread.quitSafely();
                thread = null;
                handler = null;
            }
        }

        public synchronized boolean isAlive() {
            // The main worker always counts as alive.
            return name == null || (thread != null && thread.isAlive());
        }

        public synchronized void post(Runnable task) {
            // Synchronized with start and stop, so a post never sees a handler whose thread is
            // being torn down in between.
            if (handler == null && autoStart) {
                start();
            }
            if (handler != null) {
                handler.post(task);
            }
        }
    }

    private ThreadDispatcher() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static ThreadDispatcher getInstance() {
        // Double-checked locking. Because instance is volatile, a half-built object is never seen.
        if (instance == null) {
            synchronized (ThreadDispatcher.class) {
                if (instance == null) {
                    instance = new ThreadDispatcher();
                }
            }
        }
        return instance;
    }

    public static Worker getMainThread() {
        return MAIN;
    }

    public static Worker getLocationThread() {
        return LOCATION;
    }

    public static Worker getNetworkThread() {
        return NETWORK;
    }

    public static Worker getNavDispatcher() {
        return NAV;
    }

    public void post(Runnable task) {
        // Always posts to the main looper, whichever thread calls.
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
