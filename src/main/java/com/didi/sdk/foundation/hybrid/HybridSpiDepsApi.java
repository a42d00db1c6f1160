package com.didi.sdk.foundation.hybrid;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ConfigApi;

/** What the hybrid module asks of the app: the URL-check switch and the log. */
public final class HybridSpiDepsApi {
    /**
     * Static members only.
     */
    private HybridSpiDepsApi() {
    }

    /** The server may switch the page URL check off ("hybrid_url_check_disabled"); it is on by default. */
    public static boolean isUrlCheckDisabled() {
        // The default is false, so when the switch is absent the URL check stays on.
        return ConfigApi.getInstance().getSwitch("hybrid_url_check_disabled", false).getValue();
    }

    public static void log(String msg) {
        AppLogger.getInstance().info("Hybrid", msg);
    }
}
