package DeviceInfo;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.peltelin.driver.util.SystemServiceUtil;

/**
 * Device facts the location SDK reports: network type, operator, maker, process.
 */
public class DeviceInfoHelper {

    /** "WIFI", "MOBILE" or "UNKNOWN" when there is no connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) SystemServiceUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        // Any exception from the lookup counts as no connection, so the method reports UNKNOWN and
        // never throws from here.
        try {
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        if (info == null || !info.isConnected()) {
            return "UNKNOWN";
        }
        // Every connected type other than Wi-Fi is reported as MOBILE, whatever its actual kind.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** MCC+MNC of the registered network, "" when unknown. */
    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) SystemServiceUtil.getSystemService(context, Context.TELEPHONY_SERVICE);
        try {
            // Any exception from the telephony service also yields "", the same as no operator.
            String op = tm == null ? null : tm.getNetworkOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static boolean isBackgroundRestricted(Context context) {
        ActivityManager am = (ActivityManager) SystemServiceUtil.getSystemService(context, Context.ACTIVITY_SERVICE);
        // isBackgroundRestricted exists only from API 28. The version test comes before the call,
        // so older devices get false without reaching it.
        return am != null && Build.VERSION.SDK_INT >= 28 && am.isBackgroundRestricted();
    }

    /** Name of the current process; the package name when the system does not tell. */
    public static String getProcessName(Context context) {
        // Application.getProcessName exists only from API 28. Below that, or when it yields null,
        // every process reports the package name.
        if (Build.VERSION.SDK_INT >= 28) {
            String name = android.app.Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        // A null context gives null, not "".
        return context == null ? null : context.getPackageName();
    }
}
