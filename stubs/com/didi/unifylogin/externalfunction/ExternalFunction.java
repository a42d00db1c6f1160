package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

import java.util.Map;

/**
 * Stand-in for the unified-login SDK's passport requests. There is no passport server here: the
 * requests are logged and get no answer; logout and clearing forget the stored account, and a logout
 * tells the logout listeners of ListenerManager.
 */
public class ExternalFunction implements IExternalFunction {

    @Override
    public void requestOtt(Context context, LoginListeners.OttListener<String> listener) {
        LoginLog.log("requestOtt: no passport server");
    }

    @Override
    public void requestWander(Context context, LoginListeners.WanderListener listener) {
        LoginLog.log("requestWander: no passport server");
    }

    @Override
    public void validateTicket(Context context, LoginListeners.ValidateTicketListener listener) {
        LoginLog.log("validateTicket: no passport server");
    }

    @Override
    public void requestPassportServer(Context context, Map<String, Object> map, LoginListeners.PassportServerCallback callback) {
        LoginLog.log("requestPassportServer: no passport server");
    }

    @Override
    public void clearLoginInfo(Context context) {
        LoginStore.getInstance().clear();
    }

    @Override
    public void verifyPassword(Context context, String ticket, LoginListeners.PasswordVerifyListener listener) {
        LoginLog.log("verifyPassword: no passport server");
    }

    @Override
    public void logout(Context context) {
        LoginStore.getInstance().clear();
        for (LoginListeners.LoginOutListener listener : ListenerManager.getLoginOutListeners()) {
            listener.onSuccess();
        }
    }
}
