package com.didi.sdk.business.api;

/** Configs the server hands out; each is null until set. */
public final class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    /**
     * Volatile so a config set on one thread is seen by readers on others; null means none has
     * been handed out yet.
     */
    private volatile PermissionConfig permissionConfig;

    private ConfigCenter() {
    }

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public PermissionConfig getPermissionConfig() {
        return permissionConfig;
    }

    public void setPermissionConfig(PermissionConfig config) {
        permissionConfig = config;
    }

    /** How permission prompts look: mode 1 is the kf style, others the hh style. */
    public static class PermissionConfig {
        public int mode;
    }
}
