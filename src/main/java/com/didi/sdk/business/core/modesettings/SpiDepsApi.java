package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.AppLogger;

/** What the mode settings take from the app: its log. */
public final class SpiDepsApi {
    private SpiDepsApi() {
    }

    public static void log(String msg) {
        // Every message is logged at info level under the tag ModeSettings.
        AppLogger.l().info("ModeSettings", msg);
    }
}
