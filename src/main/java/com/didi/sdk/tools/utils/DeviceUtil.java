package com.didi.sdk.tools.utils;

import android.content.Context;
import android.provider.Settings;

/** Device ids. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The device's ANDROID_ID, null when the system has none. */
    public static String getAndroidId(Context context) {
        // On Android 8 and later the value differs between apps signed with different keys.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
