package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

/**
 * Stand-in for the identity-check SDK (OneSdk): the result a check flow hands back.
 */
public class CollectResult {

    public final int code;
    public final String message;
    public final JSONObject data;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;
    public String source;
    public String oneId;

    public CollectResult(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Code 100000 is success. */
    public boolean isSuccess() {
        return code == 100000;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }
}
