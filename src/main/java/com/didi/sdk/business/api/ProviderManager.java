package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named providers that modules register for each other. */
public final class ProviderManager {
    private static final ProviderManager INSTANCE = new ProviderManager();
    private final Map<String, Object> providers = new ConcurrentHashMap<>();

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    public void register(String name, Object provider) {
        // A later register under the same name replaces the earlier provider; ConcurrentHashMap
        // rejects a null name or provider.
        providers.put(name, provider);
    }

    /** The provider registered under {@code name}, null when none. */
    public Object getProvider(String name) {
        return providers.get(name);
    }
}
