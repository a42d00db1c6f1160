/*
 * Holds the pending parts of downloads and runs a fixed set of DownloadThread workers over them.
 * add puts each request both in the blocking queue handed to every thread and in the requests set,
 * then links the request's task back to this queue. The set is guarded by locking on itself and
 * backs the byte total for progress, the duplicate check and bulk cancel. start quits any running
 * threads before creating new ones.
 */
package n00;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

import z50.LogUtil;

public class RequestQueue {
    public static final String TAG = "UpgradeSDK_RequestQueue";
    public m00.DownloadDao dao;
    public Set<DownloadRequest> requests = new HashSet<>();
    public DownloadThread[] threads;
    public PriorityBlockingQueue<DownloadRequest> queue = new PriorityBlockingQueue<>(4);
    public Context context;
    public Connection.ConnectionFactory connectionFactory;

    public RequestQueue(int threadSize, Connection.ConnectionFactory connectionFactory, m00.DownloadDao dao, Context context) {
        // Only allocates the slots; no thread exists until start is called.
        this.threads = new DownloadThread[threadSize];
        this.dao = dao;
        this.connectionFactory = connectionFactory;
        this.context = context;
    }

    public void cancelAll() {
        LogUtil.log(TAG, "取消" + requests.size() + "个下载任务");
        synchronized (requests) {
            for (DownloadRequest request : new ArrayList<>(requests)) {
                request.cancel();
            }
            requests.clear();
        }
    }

    public long getTotalProgress() {
        if (requests.size() == 0) {
            return 0;
        }
        long bytesProgress = 0;
        synchronized (requests) {
            ArrayList<DownloadRequest> copy = new ArrayList<>(requests);
            for (DownloadRequest request : copy) {//多线程 下载情况下 多个DownloadRequest

                if (request == null) {
                    continue;
                }
                // Each request must have its download info set by this point, or this line throws
                // NullPointerException.
                bytesProgress += request.getDownloadInfo().progress;
            }
        }

        return bytesProgress;
    }

    /**
     * Locks on the requests set itself, as getTotalProgress and add do.
     */
    public void remove(DownloadRequest request) {

        synchronized (requests) {
            LogUtil.log(TAG, "移除下载任务" + requests.remove(request) + " " + request);
        }
    }

    public void add(DownloadRequest request) {
        this.queue.add(request);
        synchronized (requests) {
            this.requests.add(request);
        }
        // The link lets DownloadTask.removeFromQueue and updateProgress reach this queue;
        // updateProgress would fail before it is made.
        request.getDownloadTask().setQueue(this);
    }

    public void stopAll() {
        for (DownloadThread thread : threads) {
            if (thread != null) {
                thread.quit();
            }
        }
    }

    public void start() {
        stopAll();
        for (int i = 0; i < threads.length; i++) {
            DownloadThread thread = new DownloadThread(queue, connectionFactory, i, dao, this.context);
            threads[i] = thread;
            thread.start();
        }
    }

    public boolean isDuplicate(DownloadRequest request) {
        for (DownloadRequest downloadRequest : new ArrayList<>(requests)) {
            // Matches when the new url ends with a queued one, so identical urls count as
            // duplicates too.
            if (downloadRequest != null && request.getUrl().endsWith(downloadRequest.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
