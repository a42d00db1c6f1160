package com.didi.sdk.business.api;

/** Contracts of the preference stores that {@link PrefsFactory} hands out. */
public final class Prefs {
    private Prefs() {
    }

    /** One named store of strings and longs. */
    public interface Store extends KvStore.Store {
        long getLong(String key, long defValue);

        void putLong(String key, long value);
    }
}
