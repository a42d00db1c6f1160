// Stand-in for the payment sign SDK's logger: writes to Android's log.
package com.didi.payment.sign.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
