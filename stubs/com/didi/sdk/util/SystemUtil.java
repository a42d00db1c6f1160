// Stand-in for the maker's device-id utility: the device id is not read here (device access).
package com.didi.sdk.util;

import android.content.Context;

public class SystemUtil {
    public static String getIMEI() {
        return "";
    }

    /** Takes the context the utility would read the device with; nothing is read here. */
    public static void init(Context context) {
    }
}
