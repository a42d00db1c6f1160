/*
 * Declares the login module's actions and its callback registration. Every method returns void, so
 * any result reaches the caller only through the LoginListeners objects passed in. The methods
 * taking a Context are the actions: requests, ticket validation, password verification, clearing
 * login info and logout. Most of the others add, remove or set listeners, an interceptor or
 * delegates.
 */
package com.didi.unifylogin.api;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Login actions and listener registration, served by LoginFunctionApi.
 */
public interface ILoginFunctionApi {

    void clearCountryCallback();

    /**
     * OttListener gets String as its type argument here.
     */
    void requestOtt(Context context, LoginListeners.OttListener<String> ottListener);

    void requestWander(Context context, LoginListeners.WanderListener wanderListener);

    void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener);

    void validateTicket(Context context, LoginListeners.ValidateTicketListener validateTicketListener);

    /**
     * A LoginListener's onSuccess receives the account's ticket; removeLoginListener takes the
     * same object back out.
     */
    void addLoginListener(LoginListeners.LoginListener loginListener);

    void removeLoginListener(LoginListeners.LoginListener loginListener);

    void addTokenListener(LoginListeners.TokenListener tokenListener);

    void removeTokenListener(LoginListeners.TokenListener tokenListener);

    void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment);

    /**
     * Parameters go in as a String-to-Object map, and any answer comes back through the callback.
     */
    void requestPassportServer(Context context, Map<String, Object> map, LoginListeners.PassportServerCallback callback);

    void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener);

    void clearLoginInfo(Context context);

    void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener);

    void verifyPassword(Context context, String ticket, LoginListeners.PasswordVerifyListener listener);

    void addRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener);

    void addLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    void removeLoginJumpListener(LoginListeners.LoginJumpListener loginJumpListener);

    void registerLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor);

    /**
     * LoginOutListener.onSuccess takes no argument, so the listener hears of a logout but gets no
     * account data.
     */
    void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener);

    void setWhatsAppListener(LoginListeners.WhatsAppListener listener);

    void logout(Context context);
}
