package com.didi.sdk.business.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltelin.driver.app.HHDriverApplication;

/** The app's shared services: key-value storage over SharedPreferences. */
public final class ServiceProvider {
    private static final StorageService STORAGE = new StorageService();

    private ServiceProvider() {
    }

    /** The driver's business info (car level and the like) under this facade's name. */
    public static BusinessInfo getInstance() {
        return BusinessInfo.getInstance();
    }

    public static StorageService storageService() {
        return STORAGE;
    }

    /** Named preference stores. */
    public static final class StorageService {
        public Prefs getPreferences(String name) {
            // A new wrapper on each call; it holds only the name, so all wrappers of one name
            // share one file.
            return new Prefs(name);
        }

        /** The call form of {@link #getPreferences(String)}. */
        public Prefs getStorage(String name) {
            return getPreferences(name);
        }
    }

    /** One named store; values are written at once (apply). */
    public static final class Prefs implements com.didi.sdk.business.api.Prefs.Store {
        private final String name;

        Prefs(String name) {
            this.name = name;
        }

        private SharedPreferences prefs() {
            // Resolves the file on every access, so HHDriverApplication must already have an
            // instance.
            return HHDriverApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String getString(String key, String defValue) {
            return prefs().getString(key, defValue);
        }

        public void putString(String key, String value) {
            // apply returns before the disk write, but a read right after already sees the new
            // value.
            prefs().edit().putString(key, value).apply();
        }

        @Override
        public boolean contains(String key) {
            return prefs().contains(key);
        }

        @Override
        public void remove(String key) {
            prefs().edit().remove(key).apply();
        }

        public long getLong(String key, long defValue) {
            return prefs().getLong(key, defValue);
        }

        public void putLong(String key, long value) {
            prefs().edit().putLong(key, value).apply();
        }
    }
}
