package com.didi.sdk.tools.utils;

import android.os.SystemClock;

/** Tells a repeated tap from a real one: a click within {@link #MIN_INTERVAL_MS} of the last is fast. */
public final class ClickUtil {
    public static final long MIN_INTERVAL_MS = 500;
    private static long lastClickTime;

    private ClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        // elapsedRealtime rather than wall time, so clock changes can't make taps look fast or
        // slow.
        long now = SystemClock.elapsedRealtime();
        // The first tap is never fast, and every call, fast or not, restarts the window.
        boolean fast = lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS;
        lastClickTime = now;
        return fast;
    }
}
