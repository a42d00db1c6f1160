/*
 * Thin wrapper over one private SharedPreferences file of int and long values, opened from the app
 * context.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preference file of numbers, kept on the device. */
public final class MapSettingCallbacks {
    private final SharedPreferences prefs;

    private MapSettingCallbacks(String name) {
        prefs = gl0.AppContext.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static MapSettingCallbacks getInstance(String name) {
        // Builds a new wrapper on each call. Android caches the preferences object per file name,
        // so wrappers of one name share their data.
        return new MapSettingCallbacks(name);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply writes to disk in the background, and the new value can be read at once.
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
