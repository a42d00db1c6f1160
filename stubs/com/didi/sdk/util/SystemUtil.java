// Stand-in for the maker's system utility: the device id is not read here (device access); the
// package name is the context's.
package com.didi.sdk.util;

public class SystemUtil {
    public static String getIMEI() {
        return "";
    }

    public static String getPackageName(android.content.Context context) {
        return context.getPackageName();
    }
}
