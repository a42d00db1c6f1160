/*
 * Every write uses apply, so it returns before reaching disk; getInstance makes a new wrapper per
 * call over one shared preferences file.
 */
package com.sdk.poibase.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the POI SDK (com.sdk.poibase): its key-value store, kept in SharedPreferences.
 */
public class PoiStore {

    private final SharedPreferences prefs;

    private PoiStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("poibase_store", Context.MODE_PRIVATE);
    }

    public static PoiStore getInstance(Context context) {
        return new PoiStore(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
