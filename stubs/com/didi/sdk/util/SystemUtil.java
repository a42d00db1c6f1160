// Stand-in for the maker's device-id utility: the device id is not read here (device access).
package com.didi.sdk.util;

public class SystemUtil {
    public static String getIMEI() {
        return "";
    }
}
