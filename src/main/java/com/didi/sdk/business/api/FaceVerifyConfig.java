package com.didi.sdk.business.api;

/**
 * Settings of the face-verify service: the server environment the checks run against.
 */
public class FaceVerifyConfig {

    /**
     * Immutable; to change the environment, hand a new config to FaceVerifyService.setConfig.
     */
    private final String env;

    public FaceVerifyConfig(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }
}
