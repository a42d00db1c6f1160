package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.ServiceProvider;

/** The last listen mode the driver submitted, kept as its JSON body. */
public final class ModeSettingsStore {
    /**
     * Shares this file with DestLevelSelection under another key.
     */
    private static final String PREFS = "mode_settings";
    private static final String KEY_BODY = "listen_mode_body";

    private ModeSettingsStore() {
    }

    public static void save(String body) {
        ServiceProvider.storageService().getPreferences(PREFS).putString(KEY_BODY, body);
    }

    public static String load() {
        // Null until save() has run.
        return ServiceProvider.storageService().getPreferences(PREFS).getString(KEY_BODY, null);
    }
}
