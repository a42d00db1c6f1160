package f00;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preference file of the check SDK; writes return the editor to apply.
 */
public class PrefStore {

    private final SharedPreferences prefs;

    public PrefStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Nothing is stored until the caller applies or commits the returned editor.
     */
    public SharedPreferences.Editor remove(String key) {
        return prefs.edit().remove(key);
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        return prefs.edit().putInt(key, value);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /** A stored boolean, int, long, float or string; defValue (whose type it is read as) when absent. */
    public Object get(String key, Object defValue) {
        // The value comes back with the type it was written with. defValue is used only when the
        // key is absent.
        Object value = prefs.getAll().get(key);
        return value != null ? value : defValue;
    }

    /**
     * Types other than the four listed are stored as String.valueOf. For example, 1.5d is read
     * back as the String "1.5". A null value is stored through putString(null), which removes the
     * key.
     */
    public SharedPreferences.Editor put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        return editor;
    }
}
