package com.didi.sdk.business.api;

/** The signed-in driver's session: its token is the sign-in ticket. */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession instance() {
        return INSTANCE;
    }

    public String getToken() {
        return LoginApi.getInstance().getTicket();
    }
}
