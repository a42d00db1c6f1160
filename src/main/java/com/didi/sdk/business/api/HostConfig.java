package com.didi.sdk.business.api;

import android.content.Context;

/**
 * The servers the app talks to. Each host is a setting (shared preferences "host_config", key =
 * the host's name); unset, it is this machine.
 */
public final class HostConfig {
    /**
     * Returned when the setting is absent or the app context is not there yet.
     */
    public static final String DEFAULT_HOST = "http://localhost";
    private static final HostConfig INSTANCE = new HostConfig();

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public static HostConfig instance() {
        return INSTANCE;
    }

    private static String host(String name) {
        Context context = gl0.AppContext.getAppContext();
        // Before the app context exists the default is returned and nothing is cached, so later
        // calls read the setting.
        if (context == null) {
            return DEFAULT_HOST;
        }
        // Read on every call, so a changed setting applies to the next request without a restart.
        return context.getSharedPreferences("host_config", Context.MODE_PRIVATE).getString(name, DEFAULT_HOST);
    }

    public String getMasHost() {
        return host("mas");
    }

    public String getOmegaHost() {
        return host("omega");
    }

    public String getOrderHost() {
        return host("order");
    }

    public String getInviteHost() {
        return host("invite");
    }
}
