// Stand-in for the maker's offline-package SDK: serves files of the downloaded packages by URL. Nothing is downloaded
// here; a file found at <files>/pkgdownload/offline/<host>/<path> counts as packaged.
package com.didichuxing.pkg.download;

import android.content.Context;
import android.net.Uri;

import com.didichuxing.pkg.download.core.DownloadMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class OfflinePkgMgr {
    private static final OfflinePkgMgr INSTANCE = new OfflinePkgMgr();

    public static OfflinePkgMgr get() {
        return INSTANCE;
    }

    public boolean isInit() {
        return DownloadMgr.getAppContext() != null;
    }

    public InputStream getPkgOffline(String url) {
        Context context = DownloadMgr.getAppContext();
        Uri uri = Uri.parse(url);
        if (context == null || uri.getHost() == null) {
            return null;
        }
        File file = new File(new File(context.getFilesDir(), "pkgdownload/offline/" + uri.getHost()), String.valueOf(uri.getPath()));
        try {
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
