package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

/** Stand-in for the carrier gateway SDK: a token reply parsed from its JSON text. */
public class TokenRet {

    private String code;
    private String token;

    /** Null for text that is not a JSON object. */
    public static TokenRet fromJson(String json) {
        try {
            return new Gson().fromJson(json, TokenRet.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
