/*
 * Exposes the login module's functional entry points as the ILoginFunctionApi service
 * implementation, registered through the @ServiceImpl annotation. Every method is a one-line
 * pass-through. Requests that act on the session or call a server (one-time token, wander, ticket
 * validation, password check, passport calls, clearing login info, logout) go to a shared static
 * IExternalFunction. Listener and callback registrations go to static ListenerManager methods or
 * to the CountryManager singleton. The class keeps no state of its own beyond that shared
 * delegate, so any instance behaves the same.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.externalfunction.ExternalFunction;
import com.didi.unifylogin.externalfunction.IExternalFunction;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

import spi.ServiceImpl;

@ServiceImpl(ILoginFunctionApi.class)
public class LoginFunctionApi implements ILoginFunctionApi {

    /**
     * Public, static and non-final, so assigning another IExternalFunction here redirects every
     * delegating method below, for all instances, from that point on.
     */
    public static IExternalFunction externalFunction = new ExternalFunction();

    /**
     * Each delegating method reads the field through this getter on every call instead of caching
     * it, which is why replacing the field takes effect at once.
     */
    public static IExternalFunction getExternalFunction() {
        return externalFunction;
    }

    @Override
    public void clearCountryCallback() {
        // Clears the country callback by passing null to the singleton's setter.
        CountryManager.getInstance().setCountryCallback(null);
    }

    @Override
    public void requestOtt(Context context, LoginListeners.OttListener<String> ottListener) {
        getExternalFunction().requestOtt(context, ottListener);
    }

    @Override
    public void requestWander(Context context, LoginListeners.WanderListener wanderListener) {
        getExternalFunction().requestWander(context, wanderListener);
    }

    @Override
    public void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.setLoadingViewListener(loadingViewListener);
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener validateTicketListener) {
        getExternalFunction().validateTicket(context, validateTicketListener);
    }

    @Override
    public void addLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.addLoginListener(loginListener);
    }

    @Override
    public void removeLoginListener(LoginListeners.LoginListener loginListener) {
        ListenerManager.removeLoginListener(loginListener);
    }

    @Override
    public void addTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.addTokenListener(tokenListener);
    }

    @Override
    public void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        ListenerManager.removeTokenListener(tokenListener);
    }

    @Override
    public void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.setCustomStateFragment(customStateFragment);
    }

    @Override
    public void requestPassportServer(Context context, Map<String, Object> map, LoginListeners.PassportServerCallback callback) {
        // The map is handed over unchanged; which keys it needs and how the callback is answered
        // depend on the IExternalFunction in use.
        getExternalFunction().requestPassportServer(context, map, callback);
    }

    @Override
    public void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        ListenerManager.addBizLoginListener(bizLoginListener);
    }

    @Override
    public void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        ListenerManager.removeBizLoginListener(bizLoginListener);
    }

    @Override
    public void clearLoginInfo(Context context) {
        getExternalFunction().clearLoginInfo(context);
    }

    @Override
    public void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.setGetParamsListener(getParamsListener);
    }

    @Override
    public void verifyPassword(Context context, String ticket, LoginListeners.PasswordVerifyListener listener) {
        getExternalFunction().verifyPassword(context, ticket, listener);
    }

    @Override
    public void addRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        // Forwards to ListenerManager's setter rather than an add method, and this class offers no
        // matching remove call.
        ListenerManager.setRefreshTicketInvalidListener(refreshTicketInvalidListener);
    }

    @Override
    public void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.addLoginJumpListener(loginJumpListener);
    }

    @Override
    public void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener) {
        ListenerManager.removeLoginJumpListener(loginJumpListener);
    }

    @Override
    public void registerLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        // Stored through ListenerManager.setLoginInterceptor, a set call like the one above, with
        // no unregister counterpart in this class.
        ListenerManager.setLoginInterceptor(loginInterceptor);
    }

    @Override
    public void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.addLoginOutListener(loginOutListener);
    }

    @Override
    public void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        ListenerManager.removeLoginOutListener(loginOutListener);
    }

    @Override
    public void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        ListenerManager.setWhatsAppListener(listener);
    }

    @Override
    public void logout(Context context) {
        // Logout, like clearLoginInfo, is delegated entirely; this class does not itself notify
        // the LoginOutListeners registered above.
        getExternalFunction().logout(context);
    }
}
