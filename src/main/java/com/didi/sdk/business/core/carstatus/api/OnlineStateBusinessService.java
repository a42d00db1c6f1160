/*
 * One eagerly made instance keeps a volatile online flag and a copy-on-write listener list.
 * startOff and endOff set the flag before calling each listener in registration order on the
 * caller's thread, so a listener that reads isOnline sees the new state.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's online state (listening for orders or not). Going online (start off) and offline
 * (end off) change the state and tell every registered listener.
 */
public final class OnlineStateBusinessService {
    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();

    /**
     * Copy-on-write lets a listener unregister itself during a notification; that loop keeps the
     * list it started with.
     */
    private final List<OnlineStateBusinessServiceProvider.OnlineStateListener> listeners =
            new CopyOnWriteArrayList<>();
    private volatile boolean online;

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void registerOnlineStateListener(OnlineStateBusinessServiceProvider.OnlineStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnlineStateListener(OnlineStateBusinessServiceProvider.OnlineStateListener listener) {
        listeners.remove(listener);
    }

    /** Goes online at the driver's request. */
    public void startOff() {
        online = true;
        for (OnlineStateBusinessServiceProvider.OnlineStateListener l : listeners) {
            // startOff always reports true with no extra.
            l.onStartOff(true, null);
        }
    }

    public void endOff(OnlineStateBusinessServiceProvider.EndOffParams params) {
        online = false;
        // Null params means a manual end off with no extra: endOff(null) calls onEndOff(true,
        // null).
        boolean manual = params == null || params.isManual;
        Bundle extra = params == null ? null : params.extra;
        for (OnlineStateBusinessServiceProvider.OnlineStateListener l : listeners) {
            l.onEndOff(manual, extra);
        }
    }
}
