/*
 * Callbacks one download reports through: progress as total and current byte counts, failures,
 * completion.
 */
package download;

import com.xiaoju.speech.download.DownloadError;

public interface DownloadListener {
     void onProgress(long total, long current);

     void onError(Exception e, DownloadError e1);

     void onSuccess(String path, String md5);

}
