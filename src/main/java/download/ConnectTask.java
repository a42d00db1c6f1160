/*
 * Contract for a runnable that opens a download's network connection. It exposes the connection
 * state and pause and cancel controls, and its Listener receives connection start, connect,
 * response with byte counts, close, and errors.
 */
package download;

import com.didi.speechsynthesizer.download.DownloadException;

import java.net.URLConnection;

public interface ConnectTask extends Runnable {

    boolean isConnecting();

    boolean isConnected();

    boolean isCanceled();

    boolean isPaused();

    boolean isDownloading();

    void pause();

    void cancel();

    @Override
    void run();

    public interface Listener {
        /** 网络连接开始 */
        void onStart();

        /** 网络已连接 */
        void onConnected();

        /** 收到响应 */
        void onResponse(URLConnection conn, long completed, long totalBytes, boolean completable);

        /** 连接关闭 */
        void onClose();

        void onError(DownloadException e);
    }
}
