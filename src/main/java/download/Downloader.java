/*
 * Controls to start, pause, cancel and destroy a downloader. Callback receives a result path
 * together with the downloader that produced it.
 */
package download;

public interface Downloader {
    void start();

    boolean isRunning();

    void pause();

    void cancel();

    void onDestroy();

    public interface Callback {
        void onResult(String path, Downloader downloader);
    }
}
