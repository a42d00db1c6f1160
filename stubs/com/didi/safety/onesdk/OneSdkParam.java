package com.didi.safety.onesdk;

import java.util.List;

/**
 * Stand-in for the identity-check SDK (OneSdk): what the business asks a check flow to do.
 */
public class OneSdkParam {
    public BIZ_TYPE bizType;
    public int bizCode;
    public String oneId;
    public String token;
    public List<String> cardArray;
    public String host;
    public String locale;
    public boolean cameraPermissionBackloaded;
    public String style;
    public int secBizCode;

    public static class Builder {
        private final OneSdkParam param = new OneSdkParam();

        public Builder greatId(String greatId) {
            param.oneId = greatId;
            return this;
        }

        public Builder bizCode(int bizCode) {
            param.bizCode = bizCode;
            return this;
        }

        public Builder token(String token) {
            param.token = token;
            return this;
        }

        public Builder bizType(BIZ_TYPE bizType) {
            param.bizType = bizType;
            return this;
        }

        /** The check service's host. */
        public Builder config(String host) {
            param.host = host;
            return this;
        }

        public OneSdkParam build() {
            return param;
        }
    }
}
