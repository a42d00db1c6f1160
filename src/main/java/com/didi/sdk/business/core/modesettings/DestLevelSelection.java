/*
 * Saves and reads one string, the title of the picked level, in the mode_settings preferences
 * through the app's storage service.
 */
package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.ServiceProvider;

/** The destination level the driver picked last, kept by its title. */
public final class DestLevelSelection {
    /**
     * ModeSettingsStore uses the same preferences name, so the keys must stay distinct.
     */
    private static final String PREFS = "mode_settings";
    private static final String KEY_TITLE = "dest_level_title";

    private DestLevelSelection() {
    }

    public static void saveTitle(String title) {
        ServiceProvider.storageService().getPreferences(PREFS).putString(KEY_TITLE, title);
    }

    /**
     * Null until a title has been saved.
     */
    public static String loadTitle() {
        return ServiceProvider.storageService().getPreferences(PREFS).getString(KEY_TITLE, null);
    }
}
