package naviconfig;

import android.content.Context;

/**
 * Navigation switches kept in the app's "navi_config" preferences.
 */
public final class NaviConfig {
    public static final String PREFS = "navi_config";
    public static final String KEY_FORCE_DIDI_DRIVER_URL = "force_didi_driver_url";

    private NaviConfig() {
    }

    /** Whether the driver navigation must use the own map's service even on a Google map. */
    public static boolean forceDidiDriverUrl(Context context) {
        // A null context reads as off, as does a missing key.
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_FORCE_DIDI_DRIVER_URL, false);
    }
}
