package s40;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version name ("1.0") and version code, as the app context's package tells them.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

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
        return info == null ? "" : String.valueOf(info.versionCode);
    }
}
