/*
 * Turns each download status callback into a numeric type code on one shared DownloadEvent and
 * forwards that event to the callback. The same event object is reused for every call, so values
 * set by earlier calls stay on it, such as lengths or a failure exception. onStarted is the
 * exception: it notifies the listener stored on the event instead of the callback.
 */
package sx;

import com.didi.speechsynthesizer.download.DownloadException;

/**
 * 下载事件传递的适配器，将事件转发给回调接口。
 */
public class DownloadCallbackAdapter implements rx.DownloadStatusListener {

    /**
     * There is a single mutable instance per adapter, so the callback receives the same object on
     * every event.
     */
    public volatile download.DownloadEvent event;
    public download.DownloadEventListener callback;

    /**
     * 创建对象
     *
     * @param callback 回调
     * @param listener 监听
     */
    public DownloadCallbackAdapter(download.DownloadEventListener callback,
                                    qx.DownloadListener listener) {
        this.callback = callback;
        event = new download.DownloadEvent();
        event.setListener(listener);
    }

    @Override
    public void onProgressUpdate(long downloadedLength, long totalLength, int percent) {
        // 处理数据之后，将原始事件进行回调给相关的接口即可
        event.setDownloadedLength(downloadedLength);
        event.setTotalLength(totalLength);
        event.setPercent(percent);
        // The codes set here are 104 for progress, 103 for decompressing, 102 for cancel, 105 for
        // paused, 106 for verify success, 107 for decompress success and finished, 108 for either
        // failure, and 101 for started.
        event.setType(104);
        callback.onEvent(event);
    }

    @Override
    public void onVerifySuccess() {
        event.setType(106);
        callback.onEvent(event);
    }

    @Override
    public void onVerifyFailed(DownloadException exception) {
        // The exception stays on the shared event after this call, and later events still carry
        // it.
        event.setException(exception);
        event.setType(108);
        callback.onEvent(event);
    }

    @Override
    public void onDecompressSuccess() {
        // This is the same code as onFinished, so a receiver cannot tell the two apart by type
        // alone.
        event.setType(107);
        callback.onEvent(event);
    }

    @Override
    public void onFinished() {
        event.setType(107);
        callback.onEvent(event);
    }

    @Override
    public void onDecompressing(long progress, long total, boolean isIndeterminate) {
        // 处理数据之后，将原始事件进行回调给相关的接口即可
        event.setProgress(progress);
        event.setIndeterminate(isIndeterminate);
        event.setType(103);
        callback.onEvent(event);
    }

    @Override
    public void onCancel() {
        event.setType(102);
        callback.onEvent(event);
    }

    @Override
    public void onPaused() {
        event.setType(105);
        callback.onEvent(event);
    }

    @Override
    public void onDownloadFailed(DownloadException exception) {
        event.setException(exception);
        event.setType(108);
        callback.onEvent(event);
    }

    @Override
    public void onStarted() {
        // 开始事件直接通知监听者，不经过回调
        event.setType(101);
        // callback.onEvent is not invoked for this event, so the callback never sees type 101.
        event.getListener().onStarted();
    }

}
