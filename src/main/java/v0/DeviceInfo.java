package v0;

import android.provider.Settings;

/** The device's id (ANDROID_ID); empty before the app context is set. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getDeviceId() {
        android.content.Context context = gl0.AppContext.getAppContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null for ANDROID_ID; callers always get a string.
        return id == null ? "" : id;
    }
}
