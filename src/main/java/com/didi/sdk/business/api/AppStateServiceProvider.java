package com.didi.sdk.business.api;

/** Hands app-state listeners to the foreground state manager. */
public final class AppStateServiceProvider {
    private static final AppStateServiceProvider INSTANCE = new AppStateServiceProvider();

    private AppStateServiceProvider() {
    }

    public static AppStateServiceProvider getInstance() {
        return INSTANCE;
    }

    public void addListener(AppStateService.Listener listener) {
        ForegroundStateManager.getInstance().registerForegroundStateChangeListener(listener::onStateChanged);
    }
}
