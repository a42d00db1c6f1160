package com.didi.sdk.business.api;

import com.didi.sdk.foundation.logger.MapSettingCallbacks;

/** The app's log service: keeps the config from the start and hands it to the shared logger. */
public final class LogService {
    private static final LogService INSTANCE = new LogService();
    private volatile LogConfig config;

    private LogService() {
    }

    public static LogService getInstance() {
        return INSTANCE;
    }

    public void init(LogConfig config) {
        // The shared logger gets the config before it is stored, so getConfig() stays null if this
        // call throws.
        MapSettingCallbacks.getInstance().setConfigChecked(config);
        this.config = config;
    }

    /** The config set by {@link #init}, null before. */
    public LogConfig getConfig() {
        return config;
    }
}
