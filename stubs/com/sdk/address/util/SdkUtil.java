// Stand-in for the maker's address SDK (com.sdk.address.util): density and log helpers.
package com.sdk.address.util;

import android.content.Context;
import android.util.Log;

import is.DimenUtil;

public final class SdkUtil {
    private SdkUtil() {
    }

    public static int dp(Context context, float dp) {
        return DimenUtil.dp(context, dp);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
