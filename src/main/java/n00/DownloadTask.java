/*
 * Coordinates the parts of one split download and reports to its DownloadListener. Every listener
 * call goes through the executor to the main looper's Handler, so callbacks run on the main thread
 * in the order they were posted. Each finished part calls start, which removes it from the
 * RequestQueue and bumps the shared sequence. When the count reaches threadSize, the file is
 * renamed and checked against the md5. updateProgress turns the queue's byte total into a
 * percentage, while notifyFailure and cancel each report only once.
 */
package n00;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadTask {
    public volatile boolean canceled;
    public volatile boolean failed;
    /**
     * Bound to the main looper, so posted runnables run on the main thread whichever thread posts
     * them.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Executor executor;
    public n00.RequestQueue queue;
    public DownloadListener listener;
    public AtomicInteger sequence = new AtomicInteger();
    public n00.DownloadRequest request;
    public int threadSize;
    public long fileSize;
    public FileRenamer fileProvider;
    public long timestamp;
    /**
     * Highest percentage posted so far; read and written only under this task's monitor.
     */
    private int postedProgress;

    public DownloadTask(final DownloadRequest request, int threadSize, long fileSize, FileRenamer fileProvider) {
        this.listener = request.getListener();
        this.request = request;
        this.threadSize = threadSize;
        this.fileSize = fileSize;
        this.fileProvider = fileProvider;

        this.executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                getHandler(DownloadTask.this).post(command);
            }
        };
    }

    public void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public static DownloadListener getListener(DownloadTask task) {
        return task.listener;
    }

    public static int getThreadSize(DownloadTask task) {
        return task.threadSize;
    }

    public static FileRenamer getFileProvider(DownloadTask task) {
        return task.fileProvider;
    }

    public static Handler getHandler(DownloadTask task) {
        return task.mainHandler;
    }

    public static AtomicInteger getSequence(DownloadTask task) {
        return task.sequence;
    }

    public void start(final DownloadRequest request) {
        removeFromQueue(request);
        // With threadSize 3, the parts get 1, 2 and 3 in the order they finish.
        final int finished = sequence.incrementAndGet();
        synchronized (this) {
            // Raising the floor to 100 makes updateProgress drop every later value below 100.
            postedProgress = 100;
            postProgress(100);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The count taken at increment time decides, so only the last part's call
                // renames the file and reports success.
                if (finished == n00.DownloadTask.getThreadSize(DownloadTask.this)) {//下完
                    try {
                        listener.onSuccess(DownloadTask.getFileProvider(DownloadTask.this).rename(request.getMd5()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A Md5MismatchException from rename maps to MD5_CHECK_FAIL; any other
                        // IOException maps to CREATE_FILE_FAIL.
                        listener.onFailure(e, e instanceof FileRenamer.Md5MismatchException
                                ? DownloadListener.MD5_CHECK_FAIL : DownloadListener.CREATE_FILE_FAIL);
                    }
                }
            }
        });
    }

    public final void postProgress(final int progress) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    public void removeFromQueue(DownloadRequest request) {
        if (queue != null) {
            queue.remove(request);
        }
    }

    public void notifyFailure(final DownloadRequest request, final Throwable e, final int code) {
        removeFromQueue(request);
        // The request is removed on every call, but only the first failure reaches the listener.
        if (failed) {
            return;
        }
        failed = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(e, code);
            }
        });
    }

    public void cancel() {
        if (canceled) {
            return;
        }
        canceled = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });

    }

    public synchronized void updateProgress() {
        if (canceled || failed) {
            return;
        }
        // Needs queue to be set, which RequestQueue.add does.
        long progress = queue.getTotalProgress();
        int p;
        // A file size below 1 counts as complete; otherwise 2500 of 10000 bytes gives 25.
        if (this.fileSize < 1) {
            p = 100;
        } else {
            p = (int) (progress * 100.0 / this.fileSize);
        }
        if (request == null) {
            return;
        }
        // Values below 1 are dropped, so 0% is never posted. Values above 100 are also dropped,
        // as are values below the last one posted, so progress never goes backwards.
        if (p < 1 || p > 100 || p < postedProgress) {
            return;
        }
        postedProgress = p;
        postProgress(p);
    }
}
