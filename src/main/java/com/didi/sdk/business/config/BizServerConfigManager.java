package com.didi.sdk.business.config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the server's business configuration and tells its listeners when it changes. */
public final class BizServerConfigManager {
    private final ConfigHolder configHolder = new ConfigHolder();
    /**
     * Copy-on-write, so a listener can add or remove listeners while an update is being sent out.
     */
    private final List<ConfigHolder.Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(ConfigHolder.Listener listener) {
        // Null and already-registered listeners are ignored, so each listener is told only once
        // per update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConfigHolder.Listener listener) {
        listeners.remove(listener);
    }

    public ConfigHolder getConfigHolder() {
        return configHolder;
    }

    /** Takes a new configuration from the server and tells every listener. */
    public void update(Map<String, String> values) {
        // The holder is replaced before anyone is told, so every listener reads the new values.
        configHolder.replace(values);
        for (ConfigHolder.Listener listener : listeners) {
            listener.onConfigChanged(configHolder);
        }
    }
}
