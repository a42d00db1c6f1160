/*
 * Download client contract: enqueue requests, find files by URL, cancel all, release.
 */
package l00;

import java.io.File;

import n00.DownloadRequest;

public interface DownloadClient {

    File getFile(String url);

    void cancelAll();

    void enqueue(DownloadRequest request);

    void release();
}
