package com.didi.sdk.business.api;

/** The signed-in driver's session: its token is the sign-in ticket. */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession instance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as instance().
     */
    public static UserSession getInstance() {
        return INSTANCE;
    }

    /**
     * volatile, so a driver set on one thread is seen by readers on other threads.
     */
    private volatile UserInfo user;

    /** The signed-in driver; null while nobody is signed in. */
    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /** True once a driver has signed in. */
    public boolean isInitialized() {
        return user != null;
    }

    /**
     * Read from LoginApi rather than from the stored UserInfo's ticket.
     */
    public String getToken() {
        return LoginApi.getInstance().getTicket();
    }
}
