// Stand-in for the maker's nav settings (com.didi.hawiinav.common.utils.NaviConfig): the brief voice
// package answers from the Apollo toggle stand-in, toggle "hawaii_brief_voice_pkg" with params
// url, file_name and md5; the caller's default where unset.
package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

public final class NaviConfig {
    private NaviConfig() {
    }

    private static String param(String key, String def) {
        return Apollo.getToggle("hawaii_brief_voice_pkg").getExperiment().getParam(key, def);
    }

    public static String getBriefPkgUrl(String def) {
        return param("url", def);
    }

    public static String getBriefPkgFileName(String def) {
        return param("file_name", def);
    }

    public static String getBriefPkgMd5(String def) {
        return param("md5", def);
    }
}
