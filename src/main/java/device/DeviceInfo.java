package device;

import android.os.Build;

/** Facts about the device the app runs on. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return getModel();
    }
}
