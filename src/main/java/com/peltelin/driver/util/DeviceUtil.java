package com.peltelin.driver.util;

import android.content.Context;

/** Device facts for reports: model name and a device id. */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The device part of the app's user agent: "Android/<release>_didigsui_<model>". */
    public static String getDeviceUa(Context context) {
        // The context is not read. Release "13" gives "Android/13_didigsui_" followed by the
        // model.
        return "Android/" + android.os.Build.VERSION.RELEASE + "_didigsui_" + getModel();
    }

    public static String getModel() {
        return s40.DeviceInfo.getModel();
    }

    /** Apps may not read the IMEI any more; the device's ANDROID_ID stands in for it. */
    public static String getImei(Context context) {
        // The context is not read; the id comes from v0.DeviceInfo.
        return v0.DeviceInfo.getDeviceId();
    }
}
