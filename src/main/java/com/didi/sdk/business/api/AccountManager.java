package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The signed-in account as the business modules key their stores by it. */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();
    private final List<LoginApi.LoginStateListener> listeners = new CopyOnWriteArrayList<>();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The driver's uid, "" while nobody is signed in. */
    public String getId() {
        String uid = LoginApi.getInstance().getUid();
        return uid == null ? "" : uid;
    }

    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener that the driver signed in or out. */
    public void notifyLoginStateChanged(boolean loggedIn) {
        for (LoginApi.LoginStateListener l : listeners) {
            l.onLoginStateChanged(loggedIn);
        }
    }
}
