package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Named string items kept in the shared preferences file "kv_storage" of the app context.
 */
public final class KvStorage {
    private static final KvStorage INSTANCE = new KvStorage();

    public static KvStorage getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Needs the app context to be set; the preferences are looked up on every call.
        return gl0.AppContext.getAppContext().getSharedPreferences("kv_storage", Context.MODE_PRIVATE);
    }

    public String getItem(String name) {
        // Null when the item was never written.
        return prefs().getString(name, null);
    }
}
