package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared threads: the main handler, a scheduler for delayed and periodic work, and the
 * background, worker and io pools.
 */
public final class Schedulers {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One thread, so delayed and periodic jobs run one after another and a slow one delays the
     * rest.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newScheduledThreadPool(1, factory("scheduler"));
    /**
     * An unbounded cached pool: threads are created as needed and reused when idle.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(factory("background"));
    /**
     * Two threads; further tasks wait in an unbounded queue.
     */
    private static final ExecutorService WORKER = Executors.newFixedThreadPool(2, factory("worker"));
    private static final ExecutorService IO = Executors.newCachedThreadPool(factory("io"));
    /**
     * One thread, so tasks run in submission order.
     */
    private static final ExecutorService STATE = Executors.newSingleThreadExecutor(factory("state"));

    private Schedulers() {
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, "schedulers-" + name + "-" + count.incrementAndGet());
            // Daemon threads don't keep the process's JVM alive on exit.
            t.setDaemon(true);
            return t;
        };
    }

    public static Handler mainHandler() {
        return MAIN;
    }

    public static ScheduledExecutorService scheduler() {
        return SCHEDULER;
    }

    public static ExecutorService background() {
        return BACKGROUND;
    }

    /** Runs in the background pool. */
    public static void background(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static ExecutorService worker() {
        return WORKER;
    }

    public static ExecutorService io() {
        return IO;
    }

    /** Runs on the main thread: at once when called there, else posted. */
    public static void main(Runnable r) {
        // On the main thread this runs inline, so its effects are visible before main returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static boolean post(Runnable r) {
        return MAIN.post(r);
    }

    public static boolean postDelayed(Runnable r, long delayMillis) {
        return MAIN.postDelayed(r, delayMillis);
    }

    public static void removeCallbacks(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    /** Cancels a task posted to the main thread that has not run yet. */
    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void execute(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void executeInBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void runInBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void runOnBackground(Runnable r) {
        BACKGROUND.execute(r);
    }

    public static void executeAsync(Runnable r) {
        IO.execute(r);
    }

    public static void runAsync(Runnable r) {
        IO.execute(r);
    }

    public static void runOnIo(Runnable r) {
        IO.execute(r);
    }

    /** Runs tasks one at a time, in order, on one thread. */
    public static void executeOnStateThread(Runnable r) {
        STATE.execute(r);
    }

    /** Returns null when the pool refuses the task. */
    public static Future<?> submit(Runnable r) {
        try {
            return IO.submit(r);
        } catch (RejectedExecutionException e) {
            return null;
        }
    }
}
