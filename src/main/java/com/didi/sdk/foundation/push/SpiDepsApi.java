package com.didi.sdk.foundation.push;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.api.LoginEventCenter;

import java.util.Locale;

/**
 * What the push module asks of the app: the signed-in driver, the city and country, debug flag
 * and log.
 */
public final class SpiDepsApi {
    private static final String TAG = "Push";
    /** The driver app's type code towards the message center. */
    public static final int APP_TYPE = 2;

    private SpiDepsApi() {
    }

    /** The SDK's message-id bytes, as the id is read (big-endian). */
    public static byte[] processBytes(byte[] bytes) {
        // A copy: changes to the result leave the input as it was. A null array throws.
        return bytes.clone();
    }

    /** The current city, -1 when none is known. */
    public static int getCityId() {
        // A null, empty or non-numeric city id gives -1, because the NumberFormatException is
        // caught.
        try {
            return Integer.parseInt(CityManager.getInstance().getCityId());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static String getLocationCountry() {
        // The country of the device locale, not of the position; it may be "".
        return Locale.getDefault().getCountry();
    }

    public static void addLoginListener(LoginApi.LoginStateListener listener) {
        LoginEventCenter.getInstance().addLoginStateListener(listener);
    }

    public static void unregisterLoginListener(LoginApi.LoginStateListener listener) {
        LoginEventCenter.getInstance().removeLoginStateListener(listener);
    }

    public static boolean isDebug() {
        return AppInfo.getInstance().isDebuggable();
    }

    public static boolean isLogin() {
        return LoginApi.getInstance().isLogin();
    }

    /**
     * Same as isLogin.
     */
    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static int getAppType() {
        return APP_TYPE;
    }

    public static String getUid() {
        return LoginApi.getInstance().getUid();
    }

    public static String getPhone() {
        return LoginApi.getInstance().getPhone();
    }

    public static String getToken() {
        return LoginApi.getInstance().getTicket();
    }

    public static void log(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        // Every line is logged under "Push", with the caller's tag put before the text and no
        // separator: "Conn" and "up" log "Connup".
        AppLogger.getInstance().info(TAG, tag + msg);
    }

    public static void logError(String tag, String msg) {
        AppLogger.getInstance().error(TAG, tag + msg);
    }
}
