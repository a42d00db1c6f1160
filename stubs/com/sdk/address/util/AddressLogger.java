// Stand-in for the maker's address SDK (com.sdk.address.util): its logger, to Android's log.
package com.sdk.address.util;

import android.util.Log;

public final class AddressLogger {
    private AddressLogger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
