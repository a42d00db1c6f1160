package com.didi.sdk.business.api;

/** Listeners told of sign-in changes by {@link LoginEventCenter}. */
public final class LoginCallbacks {
    private LoginCallbacks() {
    }

    public interface LoginStateListener {
        /**
         * true after a sign-in, false after a logout.
         */
        void onLoginStateChanged(boolean isLogin);
    }

    /** Told when the account's local state is reset. */
    public interface ResetListener {
        void onReset();
    }
}
