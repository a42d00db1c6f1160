package com.mobile.auth.gatewayauth;

/** Stand-in for the carrier gateway SDK: token reply, as JSON text. */
public interface TokenResultListener {
    void onTokenSuccess(String tokenRet);

    void onTokenFailed(String tokenRet);
}
