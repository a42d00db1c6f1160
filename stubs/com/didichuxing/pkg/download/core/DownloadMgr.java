// Stand-in for the maker's offline-package SDK: its download manager, here only the app context it works in
// and its config's environment name (system property "pkg.xenv", "online" by default).
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private static final Config CONFIG = new Config();

    private DownloadMgr() {
    }

    public static Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }

    /** The same context as {@link #getAppContext()}, by the name the package cache uses. */
    public static Context getContext() {
        return getAppContext();
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static final class Config {
        public String getXEnv() {
            return System.getProperty("pkg.xenv", "online");
        }
    }
}
