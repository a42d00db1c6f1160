package com.didi.sdk.tools.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The app's shared threads.
 */
public final class Schedulers {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private Schedulers() {
    }

    public static ExecutorService background() {
        return BACKGROUND;
    }

    /** Runs r on a background thread; null when it could not be queued. */
    public static Future<?> submit(Runnable r) {
        try {
            return BACKGROUND.submit(r);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
