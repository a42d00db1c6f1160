/*
 * Implements KeyValueStorage over the app's private SharedPreferences file of the given name.
 * getStore opens the file once and returns a new Store over it. Reads go straight to
 * SharedPreferences, and each write or removal applies its own edit, so it returns at once and
 * reaches disk later. Stores made for the same name share the SharedPreferences object that
 * Android caches per name, so each sees the others' values.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value stores over the app's shared preferences, one file per store name. */
public final class StorageProvider implements KeyValueStorage {
    private static final StorageProvider INSTANCE = new StorageProvider();

    private StorageProvider() {
    }

    public static StorageProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Store getStore(final String name) {
        // The app context must be available here, because getStore dereferences it without a null
        // check.
        final SharedPreferences sp = gl0.AppContext.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return new Store() {
            @Override public void putInt(String key, int value) { sp.edit().putInt(key, value).apply(); }
            @Override public int getInt(String key, int defValue) { return sp.getInt(key, defValue); }
            @Override public void putLong(String key, long value) { sp.edit().putLong(key, value).apply(); }
            @Override public long getLong(String key, long defValue) { return sp.getLong(key, defValue); }
            @Override public void putFloat(String key, float value) { sp.edit().putFloat(key, value).apply(); }
            @Override public float getFloat(String key, float defValue) { return sp.getFloat(key, defValue); }
            @Override public void putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); }
            @Override public boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }
            @Override public void putString(String key, String value) { sp.edit().putString(key, value).apply(); }
            @Override public String getString(String key, String defValue) { return sp.getString(key, defValue); }
            @Override public boolean contains(String key) { return sp.contains(key); }
            @Override public void remove(String key) { sp.edit().remove(key).apply(); }
            // Empties the whole named file, not just the keys this Store wrote.
            @Override public void clear() { sp.edit().clear().apply(); }
        };
    }
}
