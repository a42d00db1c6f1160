package com.didi.sdk.business.config;

/** The api-callback setting shared by the whole app. */
public final class CommonApiCallbackConfig {
    /**
     * Null until it is set; volatile, so a value set on one thread is seen by all threads.
     */
    private static volatile ApiCallbackInfo sInfo;

    private CommonApiCallbackConfig() {
    }

    public static void setApiCallbackInfo(ApiCallbackInfo info) {
        sInfo = info;
    }

    public static ApiCallbackInfo getApiCallbackInfo() {
        return sInfo;
    }
}
