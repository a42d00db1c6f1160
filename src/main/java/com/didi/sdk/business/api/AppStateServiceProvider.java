/*
 * Wraps each AppStateService listener in a foreground-state listener and keeps the pair in a
 * concurrent map. The same wrapper can then be found again and unregistered from
 * ForegroundStateManager.
 */
package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Hands app-state listeners to the foreground state manager. */
public final class AppStateServiceProvider {
    private static final AppStateServiceProvider INSTANCE = new AppStateServiceProvider();
    private final Map<AppStateService.Listener, ForegroundState.OnForegroundStateChangeListener> registered =
            new ConcurrentHashMap<>();

    private AppStateServiceProvider() {
    }

    public static AppStateServiceProvider getInstance() {
        return INSTANCE;
    }

    public void addListener(AppStateService.Listener listener) {
        // A new wrapper is made on every call, but putIfAbsent keeps the first one, so adding the
        // same listener twice registers it only once and the spare wrapper is dropped.
        ForegroundState.OnForegroundStateChangeListener l = listener::onStateChanged;
        if (registered.putIfAbsent(listener, l) == null) {
            ForegroundStateManager.getInstance().registerForegroundStateChangeListener(l);
        }
    }

    public void removeListener(AppStateService.Listener listener) {
        // Removing a listener that was never added finds no wrapper and does nothing.
        ForegroundState.OnForegroundStateChangeListener l = registered.remove(listener);
        if (l != null) {
            ForegroundStateManager.getInstance().unregisterForegroundStateChangeListener(l);
        }
    }
}
