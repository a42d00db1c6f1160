package m00;

/**
 * The stored state of one download part: its url, part index and the bytes it has written.
 */
public class DownloadInfo {
    public String url;
    public int index;
    /**
     * Bytes written so far, counted from the part's start position.
     */
    public volatile long progress;

    public DownloadInfo(String url, int index) {
        this.url = url;
        this.index = index;
    }
}
