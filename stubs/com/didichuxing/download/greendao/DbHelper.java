// Stand-in for the download SDK's greenDAO helper: part progress kept in memory for the process.
package com.didichuxing.download.greendao;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import m00.DownloadDao;
import m00.DownloadInfo;

public class DbHelper implements DownloadDao {
    private final Map<String, Long> progress = new ConcurrentHashMap<>();

    public DbHelper(Context context) {
    }

    @Override
    public void update(DownloadInfo info) {
        progress.put(info.url + "#" + info.index, info.progress);
    }
}
