package com.didi.sdk.business.api;

import java.util.concurrent.CopyOnWriteArrayList;

/** Hands sign-in changes and resets to the listeners that registered. */
public final class LoginEventCenter {
    private static final LoginEventCenter INSTANCE = new LoginEventCenter();
    private final CopyOnWriteArrayList<LoginCallbacks.LoginStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<LoginCallbacks.ResetListener> resetListeners = new CopyOnWriteArrayList<>();

    public static LoginEventCenter getInstance() {
        return INSTANCE;
    }

    public void addLoginStateListener(LoginCallbacks.LoginStateListener listener) {
        stateListeners.addIfAbsent(listener);
    }

    public void addResetListener(LoginCallbacks.ResetListener listener) {
        resetListeners.addIfAbsent(listener);
    }

    public void notifyLoginStateChanged(boolean isLogin) {
        for (LoginCallbacks.LoginStateListener l : stateListeners) {
            l.onLoginStateChanged(isLogin);
        }
    }

    public void notifyReset() {
        for (LoginCallbacks.ResetListener l : resetListeners) {
            l.onReset();
        }
    }
}
