/*
 * Returns a KvStore.Store for a name by asking ServiceProvider's storage service for the
 * preferences store of that name.
 */
package com.didi.sdk.business.api;

/** Named key-value stores over the app's preferences. */
public final class StoreFactory {
    private static final StoreFactory INSTANCE = new StoreFactory();

    private StoreFactory() {
    }

    public static StoreFactory getInstance() {
        return INSTANCE;
    }

    public KvStore.Store getStore(String name) {
        return ServiceProvider.storageService().getPreferences(name);
    }
}
