package com.didi.sdk.business.api;

/** The signed-in account as the business modules key their stores by it. */
public final class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** The driver's uid, "" while nobody is signed in. */
    public String getId() {
        // A null uid is returned as "" so callers can key their stores by it without a null check.
        String uid = LoginApi.getInstance().getUid();
        return uid == null ? "" : uid;
    }

    /** Told of every sign-in and logout through LoginEventCenter. */
    public void addLoginStateListener(LoginApi.LoginStateListener listener) {
        // Listeners are held by LoginEventCenter, not by this class.
        LoginEventCenter.getInstance().addLoginStateListener(listener);
    }
}
