package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.mobile.auth.gatewayauth.model.LoginPhoneInfo;

/**
 * Stand-in for the carrier gateway SDK (one-key phone login). There is no SIM or carrier here: the
 * environment is unavailable and the number and token requests fail at once, unless a test's own
 * call to setSim gives a SIM number and the token the carrier would return.
 */
public class PhoneNumberAuthHelper {

    private static PhoneNumberAuthHelper instance;

    private static LoginPhoneInfo simPhone;
    private static String simToken;

    private final PnsReporter reporter = new PnsReporter();
    private String authSdkInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        return instance;
    }

    /** Puts a SIM with this masked number in, whose carrier hands out this token; null takes it out. */
    public static void setSim(LoginPhoneInfo phone, String token) {
        simPhone = phone;
        simToken = token;
    }

    public void setAuthSDKInfo(String info) {
        authSdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public boolean checkEnvAvailable() {
        return simPhone != null && authSdkInfo != null;
    }

    public void getLoginMaskPhone(int timeoutMs, OnLoginPhoneListener listener) {
        if (checkEnvAvailable()) {
            listener.onGetLoginPhone(simPhone);
        } else {
            listener.onGetFailed("{\"code\":\"600008\",\"msg\":\"no SIM\"}");
        }
    }

    public void getLoginToken(int timeoutMs, TokenResultListener listener) {
        if (checkEnvAvailable() && simToken != null) {
            listener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + simToken + "\"}");
        } else {
            listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"no SIM\"}");
        }
    }

    public static class PnsReporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
