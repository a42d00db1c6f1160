package l00;

import java.io.File;

import engine.DownloadRequest;

/**
 * Client that downloads by URL and can cancel or release its work.
 */
public interface DownloadClient {

    File getFile(String url);

    void cancelAll();

    void enqueue(DownloadRequest request);

    void release();
}
