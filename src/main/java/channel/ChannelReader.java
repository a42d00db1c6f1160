/*
 * Looks up the application meta-data and falls back to the caller's default when the package, the
 * bundle or the key is absent.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Reads the app's distribution channel from the manifest's "CHANNEL" meta-data. */
public final class ChannelReader {

    private ChannelReader() {
    }

    public static String getChannel(Context context, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("CHANNEL");
            // String.valueOf lets a numeric meta-data value through: a CHANNEL of 1001 comes back
            // as "1001".
            return channel == null ? defaultValue : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}
