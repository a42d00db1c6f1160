/*
 * A plain mutable record of one download status. The sender fills it through setters, and the
 * listener reads the type, percent, exception and owning qx.DownloadListener through getters.
 * Downloaded and total length, raw progress and the indeterminate flag have setters only. No
 * setter checks its value, so type can hold any int and percent is stored as given.
 */
package download;

import com.didi.speechsynthesizer.download.DownloadException;

/**
 * One download status, as DownloadEventListener receives it: type 101 started, 102 cancelled,
 * 103 decompressing, 104 progress, 105 paused, 106 verified, 107 finished, 108 failed.
 */
public class DownloadEvent {
    /**
     * Defaults to 0, which is none of the eight codes, until setType is called.
     */
    private int type;
    private long downloadedLength;
    private long totalLength;
    private int percent;
    private long progress;
    private boolean indeterminate;
    private DownloadException exception;
    private qx.DownloadListener listener;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDownloadedLength(long downloadedLength) {
        this.downloadedLength = downloadedLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public DownloadException getException() {
        return exception;
    }

    public void setException(DownloadException exception) {
        this.exception = exception;
    }

    public qx.DownloadListener getListener() {
        return listener;
    }

    public void setListener(qx.DownloadListener listener) {
        this.listener = listener;
    }
}
