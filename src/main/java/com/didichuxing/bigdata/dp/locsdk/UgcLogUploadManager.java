package com.didichuxing.bigdata.dp.locsdk;

/**
 * Takes the fusion engine's upload-worthy log lines and writes them to the location log as
 * upload lines.
 */
public final class UgcLogUploadManager {
    private static final UgcLogUploadManager INSTANCE = new UgcLogUploadManager();

    public static UgcLogUploadManager getInstance() {
        return INSTANCE;
    }

    public void upload(String msg) {
        // The true flag sends the line for upload, and each line gets a [ugc] prefix.
        LogHelper.log("[ugc] " + msg, true);
    }
}
