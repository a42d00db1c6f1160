/*
 * Contract for a runnable download job with state queries, pause and cancel. Its Listener receives
 * start, stop, pause, completion, errors, and progress given as completed and total bytes.
 */
package download;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadTask extends Runnable {
    boolean isStarted();

    boolean isPaused();

    boolean isDownloading();

    boolean isCanceled();

    boolean isComplete();

    void pause();

    void cancel();

    @Override
    void run();

    public interface Listener {
        void onStart();

        void onStop();

        void onComplete();

        void onError(final DownloadException e);

        void onProgress(long completed, long totalBytes);

        void onPause();
    }
}
