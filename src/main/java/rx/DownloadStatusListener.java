package rx;

import com.didi.speechsynthesizer.download.DownloadException;

/**
 * Status calls of one model download: progress, pause/cancel, verify, decompress, finish, failure.
 */
public interface DownloadStatusListener {
    void onStarted();

    /**
     * Percent is passed alongside the lengths, so a listener need not divide.
     */
    void onProgressUpdate(long downloadedLength, long totalLength, int percent);

    void onPaused();

    void onCancel();

    void onVerifySuccess();

    void onVerifyFailed(DownloadException exception);

    void onDecompressing(long progress, long total, boolean isIndeterminate);

    void onDecompressSuccess();

    void onFinished();

    void onDownloadFailed(DownloadException exception);
}
