/*
 * Hands out the MapSettingCallbacks store for a name by passing it to
 * MapSettingCallbacks.getInstance; this singleton only forwards the name.
 */
package com.didi.sdk.business.api;

import preference.MapSettingCallbacks;

/** Named number stores on the device (preference files). */
public final class StorageServiceProvider {
    private static final StorageServiceProvider INSTANCE = new StorageServiceProvider();

    private StorageServiceProvider() {
    }

    public static StorageServiceProvider getInstance() {
        return INSTANCE;
    }

    public MapSettingCallbacks getStorage(String name) {
        return MapSettingCallbacks.getInstance(name);
    }
}
