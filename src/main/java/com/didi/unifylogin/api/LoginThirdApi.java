/*
 * Holds app identification values as public static strings, set once and read anywhere, including
 * by LoginTextAdapter's default text methods; each stays null until its setter runs.
 */
package com.didi.unifylogin.api;

public class LoginThirdApi {
    public static String appId;
    public static String appKey;
    public static String appName;
    public static String appSecret;
    public static String appSecretKey;
    public static String appSignature;

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        LoginThirdApi.appId = appId;
    }

    public static String getAppSignature() {
        return appSignature;
    }

    public static void setAppSignature(String appSignature) {
        LoginThirdApi.appSignature = appSignature;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        LoginThirdApi.appKey = appKey;
    }

    public static String getAppName() {
        return appName;
    }

    public static void setAppName(String appName) {
        LoginThirdApi.appName = appName;
    }

    /**
     * Paired with setAppSecret: this getter returns the appSecret field, while getAppSecret below
     * returns appSecretKey, so getter names and field names do not line up.
     */
    public static String getAppSecretValue() {
        return appSecret;
    }

    public static void setAppSecret(String appSecret) {
        LoginThirdApi.appSecret = appSecret;
    }

    public static String getAppSecret() {
        return appSecretKey;
    }

    public static void setAppSecretKey(String appSecretKey) {
        LoginThirdApi.appSecretKey = appSecretKey;
    }
}
