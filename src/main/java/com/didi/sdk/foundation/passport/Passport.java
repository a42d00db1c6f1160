package com.didi.sdk.foundation.passport;

import com.didi.sdk.business.api.LoginApi;

/** The driver's sign-in pass: its auth token is the sign-in ticket, null while signed out. */
public final class Passport {
    private static final Passport INSTANCE = new Passport();

    private Passport() {
    }

    public static Passport instance() {
        return INSTANCE;
    }

    /**
     * Read from LoginApi on each call and never cached here, so a new sign-in shows at once.
     */
    public String getAuthToken() {
        return LoginApi.getInstance().getTicket();
    }
}
