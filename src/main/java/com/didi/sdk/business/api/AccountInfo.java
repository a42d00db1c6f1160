package com.didi.sdk.business.api;

/** The signed-in driver's account: the uid from sign-in. */
public final class AccountInfo {
    private static final AccountInfo INSTANCE = new AccountInfo();

    private AccountInfo() {
    }

    public static AccountInfo instance() {
        return INSTANCE;
    }

    /**
     * Not cached here; each call asks LoginApi for the uid.
     */
    public String getUserId() {
        return LoginApi.getInstance().getUid();
    }
}
