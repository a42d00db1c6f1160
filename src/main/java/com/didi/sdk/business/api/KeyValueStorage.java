/*
 * Contracts only: callers ask getStore for a named Store and read or write typed values in it by
 * key, each getter taking the fallback the caller wants.
 */
package com.didi.sdk.business.api;

/** Named key-value stores; see {@link StorageProvider}. */
public interface KeyValueStorage {
    Store getStore(String name);

    /** One named store of typed values. */
    interface Store {
        void putInt(String key, int value);

        int getInt(String key, int defValue);

        void putLong(String key, long value);

        long getLong(String key, long defValue);

        void putFloat(String key, float value);

        float getFloat(String key, float defValue);

        void putBoolean(String key, boolean value);

        boolean getBoolean(String key, boolean defValue);

        void putString(String key, String value);

        String getString(String key, String defValue);

        /**
         * Tells a missing key apart from one that holds the same value as the default passed to a
         * getter.
         */
        boolean contains(String key);

        void remove(String key);

        void clear();
    }
}
