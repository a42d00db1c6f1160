package deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's ids: the device id (the device's ANDROID_ID), an install id made once and kept in
 * prefs, and a session id made once per process.
 */
public final class DeviceIdentity {
    private static final String PREFS = "device_identity";
    private static final String KEY_INSTALL_ID = "install_id";
    /**
     * Made once when the class loads, so it changes only with a new process.
     */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private DeviceIdentity() {
    }

    public static String getDeviceId(Context context) {
        return com.didi.sdk.tools.utils.DeviceUtil.getAndroidId(context);
    }

    /**
     * synchronized so two first calls in one process cannot create and store two different ids.
     */
    public static synchronized String getInstallId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background; the new value is already in memory for the
            // next read.
            prefs.edit().putString(KEY_INSTALL_ID, id).apply();
        }
        return id;
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
