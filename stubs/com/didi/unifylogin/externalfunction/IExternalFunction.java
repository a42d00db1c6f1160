package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.Map;

/**
 * Stand-in for the unified-login SDK's requests to the passport server.
 */
public interface IExternalFunction {

    void requestOtt(Context context, LoginListeners.OttListener<String> listener);

    void requestWander(Context context, LoginListeners.WanderListener listener);

    void validateTicket(Context context, LoginListeners.ValidateTicketListener listener);

    void requestPassportServer(Context context, Map<String, Object> map, LoginListeners.PassportServerCallback callback);

    void clearLoginInfo(Context context);

    void verifyPassword(Context context, String ticket, LoginListeners.PasswordVerifyListener listener);

    void logout(Context context);
}
