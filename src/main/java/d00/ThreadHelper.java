package d00;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main-thread handler and one shared worker-thread handler of the check SDK.
 */
public final class ThreadHelper {

    /**
     * volatile lets the double-checked creation below publish a fully built handler.
     */
    private static volatile Handler mainHandler;
    private static volatile Handler workerHandler;

    private ThreadHelper() {
    }

    public static Handler mainHandler() {
        if (mainHandler == null) {
            synchronized (ThreadHelper.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static Handler workerHandler() {
        if (workerHandler == null) {
            synchronized (ThreadHelper.class) {
                if (workerHandler == null) {
                    // Started once; nothing here quits it, so its tasks run one at a time in post
                    // order.
                    HandlerThread thread = new HandlerThread("jalnovel-worker");
                    thread.start();
                    workerHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workerHandler;
    }
}
