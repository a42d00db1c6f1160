package com.didichuxing.dfbasesdk.logupload2;

import android.util.Log;

/**
 * Stand-in for the check SDK's log uploader: nothing is uploaded; each log line is written to
 * Android's log with the user it belongs to.
 */
public class LogUploader {

    private String param;
    private String userId;

    public LogUploader(String url) {
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserId(String userId, boolean encrypt) {
        this.userId = userId;
    }

    public void log(Object bean) {
        logWithTag(bean, null, null);
    }

    public void logWithTag(Object bean, String tag, Object extra) {
        Log.i("LogUploader", (tag == null ? "" : tag + " ") + userId + " " + param + " " + bean);
    }

    public void clear() {
        param = null;
    }
}
