/*
 * Offers two views of a named private preferences file. A KeyValueStore applies each put at once.
 * A ConfigStore gathers puts in one pending editor and writes them together on save. Both look the
 * file up through the app context on each call.
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores over the app's shared preferences, one file per store name. */
public final class StorageService {
    private static final StorageService INSTANCE = new StorageService();

    private StorageService() {
    }

    public static StorageService getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(String name) {
        return gl0.AppContext.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Storage.KeyValueStore getKeyValueStore(final String name) {
        return new Storage.KeyValueStore() {
            @Override
            public void putString(String key, String value) {
                prefs(name).edit().putString(key, value).apply();
            }

            @Override
            public String getString(String key, String defValue) {
                return prefs(name).getString(key, defValue);
            }
        };
    }

    public Storage.ConfigStore getConfigStore(final String name) {
        return new Storage.ConfigStore() {
            // The pending editor shared by putValue and save; it is null when nothing is staged
            // and is guarded by this store's lock.
            private SharedPreferences.Editor staged;

            @Override
            public String getString(String key, String defValue) {
                // Returns only written values; staged values stay invisible until save.
                return prefs(name).getString(key, defValue);
            }

            @Override
            public synchronized void putValue(String key, String value) {
                if (staged == null) {
                    staged = prefs(name).edit();
                }
                staged.putString(key, value);
            }

            @Override
            public void save(Runnable onSaved) {
                SharedPreferences.Editor e;
                // The editor is taken and cleared under the lock, so puts made during the commit
                // start a new batch instead of joining the one being written.
                synchronized (this) {
                    e = staged;
                    staged = null;
                }
                if (e != null) {
                    // commit writes synchronously, so onSaved runs after the values are stored; a
                    // save with nothing staged still runs the callback.
                    e.commit();
                }
                if (onSaved != null) {
                    onSaved.run();
                }
            }
        };
    }
}
