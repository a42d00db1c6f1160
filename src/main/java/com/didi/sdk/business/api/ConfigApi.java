package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;

/** Server switches of the business code, read from the toggles; a switch not named takes its default. */
public final class ConfigApi {
    private static final ConfigApi INSTANCE = new ConfigApi();

    private ConfigApi() {
    }

    public static ConfigApi getInstance() {
        return INSTANCE;
    }

    public Switch getSwitch(String name, boolean defaultValue) {
        // The toggle is read once, here; the returned Switch keeps that answer and does not follow
        // later toggle changes.
        return new Switch(Apollo.getToggle(name, defaultValue).allow());
    }

    public static final class Switch {
        private final boolean value;

        Switch(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return value;
        }
    }
}
