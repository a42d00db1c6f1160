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

    /**
     * Returns the same value as getModel.
     */
    public static String getDeviceModel() {
        return getModel();
    }

    /** True while no screen of the app is in the foreground. */
    public static boolean isBackground() {
        return !com.peltelin.driver.app.HHDriverApplication.getApplicationContext().isRunningInForeground();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** Manufacturer and model, as one string that names the device. */
    public static String getDeviceString() {
        // Joined with an underscore; spaces inside the model are kept.
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    /** Android API level of the device. */
    public static int getDeviceInt() {
        // The API level as an int, unlike the release string that getOsVersion returns.
        return Build.VERSION.SDK_INT;
    }
}
