package com.didi.sdk.business.api;

/** Contracts of the key-value store. */
public final class KvStore {
    private KvStore() {
    }

    /** One named store. */
    public interface Store {
        boolean contains(String key);

        /**
         * defValue comes back for an absent key; contains tells it apart from a stored default.
         */
        String getString(String key, String defValue);

        void putString(String key, String value);

        void remove(String key);
    }
}
