package com.didi.sdk.business.api;

import android.os.Bundle;

import com.didi.unifylogin.api.LoginFunctionApi;
import com.didi.unifylogin.api.OneLoginFacade;
import com.peltelin.driver.app.HHDriverApplication;

/**
 * The signed-in driver for the business code, read from the unified-login store; logout goes
 * through the login functions.
 */
public final class LoginApi {

    private static final LoginApi INSTANCE = new LoginApi();

    private LoginApi() {
    }

    public static LoginApi getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same instance as getInstance, under a second accessor name.
     */
    public static LoginApi instance() {
        return INSTANCE;
    }

    /**
     * These getters read the store with no signed-in check, so while signed out they return
     * whatever the store holds.
     */
    public String getUid() {
        return OneLoginFacade.getStoreApi().getUid();
    }

    /** Whether a driver is signed in, as the login store tells (a ticket and a uid above 0). */
    public boolean isLogin() {
        return OneLoginFacade.getStoreApi().isLoggedIn();
    }

    public String getPhone() {
        return OneLoginFacade.getStoreApi().getPhone();
    }

    public String getTicket() {
        return OneLoginFacade.getStoreApi().getTicket();
    }

    /**
     * The extras tell why (e.g. "logout_scene"); they are logged with the logout. The sign-in SDK
     * tells its logout listeners, and LoginEventCenter hands the change on.
     */
    public void logout(Bundle extras) {
        // Logged before the logout call. A null Bundle is logged as "null".
        AppLogger.getInstance().info("LoginApi", "logout " + extras);
        LoginFunctionApi.getExternalFunction().logout(HHDriverApplication.getInstance());
    }

    /** Registered through LoginEventCenter, which tells of every sign-in and logout. */
    public interface LoginStateListener extends LoginCallbacks.LoginStateListener {
    }
}
