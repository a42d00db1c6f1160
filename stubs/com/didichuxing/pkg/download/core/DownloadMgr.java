// Stand-in for the maker's offline-package SDK: its download manager, here only the app context it works in.
package com.didichuxing.pkg.download.core;

import android.content.Context;

public final class DownloadMgr {
    private DownloadMgr() {
    }

    public static Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }
}
