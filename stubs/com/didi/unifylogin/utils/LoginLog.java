package com.didi.unifylogin.utils;

import android.util.Log;

/**
 * Stand-in for the unified-login SDK's logger: writes to Android's log.
 */
public final class LoginLog {

    private LoginLog() {
    }

    public static void log(String msg) {
        Log.i("OneLogin", String.valueOf(msg));
    }
}
