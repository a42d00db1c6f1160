package m00;

/**
 * Keeps download part state so a download can resume.
 */
public interface DownloadDao {
    /**
     * Stores the bytes written so far, so a resume starts after them.
     */
    void update(DownloadInfo info);
}
