/*
 * Answers app and device facts through static helpers. Version name and code come from the package
 * entry of the app context that gl0.AppContext supplies, fetched anew on each call. Model, brand
 * and OS release come from Build. Many overloads take a Context they ignore, so callers using
 * either signature get the same answer. A failed package lookup or address scan yields an empty
 * string rather than an exception.
 */
package s40;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The app's version name ("1.0") and version code, as the app context's package tells them; and
 * the device facts the check SDK reports.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * Returns null instead of throwing when the lookup fails, including the case where a null app
     * context raises a NullPointerException inside the try; callers turn null into "".
     */
    private static PackageInfo packageInfo() {
        Context context = gl0.AppContext.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static String getBuildVersion() {
        PackageInfo info = packageInfo();
        // versionCode is an int turned into text; for example, 42 becomes "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /** The app context comes from gl0.AppContext, so there is nothing to keep here. */
    public static void init(Context context) {
    }

    /**
     * Ignores the given context and reads through the app context instead.
     */
    public static String getAppVersion(Context context) {
        return getAppVersion();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBrand(Context context) {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName() {
        Context context = gl0.AppContext.getAppContext();
        // A null app context gives "" here, whereas the Context overload below calls straight
        // through on whatever context it is given.
        return context == null ? "" : context.getPackageName();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isDebugMode(Context context) {
        // A null context counts as not debuggable. Otherwise the FLAG_DEBUGGABLE bit of the
        // application flags decides, and any flags value with that bit set gives true.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app's package name. */
    public static String getAppPackage(android.content.Context context) {
        return context.getPackageName();
    }

    /** The device id (ANDROID_ID, v0.DeviceInfo). */
    public static String getDeviceId(Context context) {
        // Ignores the given context and delegates to v0.DeviceInfo.
        return v0.DeviceInfo.getDeviceId();
    }

    public static String getAppName(Context context) {
        // loadLabel returns a CharSequence, which String.valueOf turns into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getOsType(Context context) {
        // Fixed value, whatever the context.
        return "android";
    }

    /** The first non-loopback IPv4 address of the device, or "". */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and their addresses are walked in the order the system lists them, and
            // the first match wins. If the system returns no interface list, the resulting
            // exception is caught and "" is returned.
            for (java.net.NetworkInterface ni : java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces())) {
                for (java.net.InetAddress address : java.util.Collections.list(ni.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof java.net.Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
