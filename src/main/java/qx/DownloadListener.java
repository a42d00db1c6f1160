package qx;

import com.didi.speechsynthesizer.download.DownloadException;

/**
 * Callbacks for one download's lifecycle, progress and file writes.
 */
public interface DownloadListener {

    /**
     * 开始下载
     */
    void onStarted();

    /**
     * 正在等待下载
     */
    void onWaiting();

    /**
     * 完成
     */
    void onComplete();

    /**
     * 取消
     */
    void onCancel();

    /**
     * 下载进度更新
     *
     * @param bytesAdded 总共写入的总字节数
     * @param totalBytes 总下载量
     * @param progress   下载进度
     */
    void onProgress(long bytesAdded, long totalBytes, int progress);

    /**
     * Callback when writing to files
     *
     * @param cachedLen  Bytes that have been written in the file
     */
    void onBytesUpdated(long completed, long cachedLen, boolean needReset);

    void onResume();

    void onError(DownloadException e);

    /**
     * Kept separate from onError, so implementations may need to handle both.
     */
    void onFailure(DownloadException e);

    void onRetry();
}
