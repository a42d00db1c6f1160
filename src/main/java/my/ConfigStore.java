/*
 * Reads and writes string and boolean settings in the private shared-preferences file perf_config.
 */
package my;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The performance module's settings, kept in the shared preferences file "perf_config".
 */
public class ConfigStore {
    private final SharedPreferences prefs;

    private ConfigStore(Context context) {
        prefs = context.getSharedPreferences("perf_config", Context.MODE_PRIVATE);
    }

    public static ConfigStore getInstance(Context context) {
        // Each call makes a new wrapper, but all wrappers use the same perf_config file, so they
        // see the same values.
        return new ConfigStore(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
