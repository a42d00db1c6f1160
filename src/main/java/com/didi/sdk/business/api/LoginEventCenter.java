/*
 * Fans sign-in changes out to the listeners that registered. The constructor runs once, when the
 * singleton is created, and hooks the sign-in SDK's login and logout listeners; each hook updates
 * UserSession first and calls notifyLoginStateChanged after, so listeners read the new driver.
 * Reset listeners are told only when notifyReset is called.
 */
package com.didi.sdk.business.api;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.didi.unifylogin.listener.ListenerManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands sign-in changes and resets to the listeners that registered. It hears the sign-in SDK's
 * login and logout listeners, and keeps {@link UserSession}'s driver in step before telling.
 */
public final class LoginEventCenter {
    private static final LoginEventCenter INSTANCE = new LoginEventCenter();
    /**
     * Copy-on-write lists let listeners be added or removed during a notification: the loop walks
     * a snapshot, so a listener removed mid-loop is still told this time.
     */
    private final CopyOnWriteArrayList<LoginCallbacks.LoginStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<LoginCallbacks.ResetListener> resetListeners = new CopyOnWriteArrayList<>();

    private LoginEventCenter() {
        ListenerManager.addLoginListener(ticket -> {
            ILoginStoreApi store = OneLoginFacade.getStoreApi();
            UserSession.getInstance().setUser(new UserInfo(store.getUid(), store.getPhone(), store.getTicket()));
            notifyLoginStateChanged(true);
        });
        ListenerManager.addLoginOutListener(() -> {
            UserSession.getInstance().setUser(null);
            notifyLoginStateChanged(false);
        });
    }

    public static LoginEventCenter getInstance() {
        return INSTANCE;
    }

    public void addLoginStateListener(LoginCallbacks.LoginStateListener listener) {
        // addIfAbsent keeps one entry per listener, so registering twice still gives a single call
        // per change.
        stateListeners.addIfAbsent(listener);
    }

    public void removeLoginStateListener(LoginCallbacks.LoginStateListener listener) {
        stateListeners.remove(listener);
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
