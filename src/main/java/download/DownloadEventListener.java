/*
 * Single-method callback that receives each DownloadEvent, so a lambda can implement it.
 */
package download;

public interface DownloadEventListener {
    void onEvent(DownloadEvent e);
}
