package device;

import android.os.Build;

/** Facts about the device the app runs on. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** Brand, model and Android release of the device. */
    public static String getDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return getModel();
    }

    /** True while no screen of the app is in the foreground. */
    public static boolean isBackground() {
        return !com.peltelin.driver.app.HHDriverApplication.getApplicationContext().isRunningInForeground();
    }
}
