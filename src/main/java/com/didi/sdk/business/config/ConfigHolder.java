package com.didi.sdk.business.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The business configuration the server sent, as key-value pairs. */
public final class ConfigHolder {
    /** Told when the configuration changes. */
    public interface Listener {
        void onConfigChanged(ConfigHolder holder);
    }

    /**
     * Empty until the first replace, so get returns null for every key before that.
     */
    private volatile Map<String, String> values = Collections.emptyMap();

    public String get(String key) {
        return values.get(key);
    }

    void replace(Map<String, String> newValues) {
        // Copies the map, so later changes by the caller do not reach the holder; newValues must
        // not be null.
        values = Collections.unmodifiableMap(new HashMap<>(newValues));
    }
}
