package com.didi.sdk.business.config;

/** Which api the app reports callbacks to, and whether it does. */
public class ApiCallbackInfo {
    public String api;
    /**
     * Both fields are public and mutable; enabled is false until it is set.
     */
    public boolean enabled;
}
