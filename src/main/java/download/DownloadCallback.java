package download;

/** Progress and outcome of one resource download. */
public interface DownloadCallback {
    /**
     * total comes before current; swapping them breaks any percentage computed from them.
     */
    void onProgress(long total, long current);

    void onSuccess(String path, String extra);

    void onFailure(Exception e, int code);
}
