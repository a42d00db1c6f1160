package com.didi.safety.onesdk.business;

import org.json.JSONObject;

/**
 * Stand-in for the identity-check SDK (OneSdk): how one API call went, for its report.
 */
public class ApiResult {
    public int code;
    public String message;
    public JSONObject data;
    public Object extra;
    public long startTime;
    public long endTime;

    public ApiResult setCode(int code) {
        this.code = code;
        return this;
    }

    public ApiResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public ApiResult setData(JSONObject data) {
        this.data = data;
        return this;
    }

    public ApiResult setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    public ApiResult setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ApiResult setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
}
