package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.foundation.net.NetRequestManager;

/** Where the listen mode is read and written: the base-URL setting and the two api paths. */
public final class MapSettingCallbacks {
    private MapSettingCallbacks() {
    }

    public static String getHost() {
        return NetRequestManager.getBaseUrl();
    }

    public static String getQueryApi() {
        // Both paths are relative to getHost(); query reads the listen mode and update writes it.
        return "dListenMode/query";
    }

    public static String getUpdateApi() {
        return "dListenMode/update";
    }
}
