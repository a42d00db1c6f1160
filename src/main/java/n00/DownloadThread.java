/*
 * Runs one worker thread that takes download parts from a shared blocking queue and streams each
 * part's remaining byte range into the target file at the matching offset. Resuming works through
 * info.progress: the read starts at the part's start plus the bytes already written, so a
 * half-done part carries on from there. Bytes written are added to progress. The task's progress
 * report and the dao record are refreshed at most once per progress interval, and then once more
 * at the end.
 */
package n00;

import android.content.Context;
import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.BlockingQueue;

/**
 * One RequestQueue worker: takes a part, reads its byte range from a Connection into the file at
 * its place, counts the bytes in the part's DownloadInfo and lets its task report progress; a
 * finished part goes to DownloadTask.start, a failed one to notifyFailure, a cancelled one ends
 * its task with onCancel.
 */
public class DownloadThread extends Thread {
    private final BlockingQueue<DownloadRequest> queue;
    private final Connection.ConnectionFactory factory;
    private final m00.DownloadDao dao;
    private volatile boolean quit;

    public DownloadThread(BlockingQueue<DownloadRequest> queue, Connection.ConnectionFactory factory, int index,
                          m00.DownloadDao dao, Context context) {
        super("DownloadThread-" + index);
        this.queue = queue;
        this.factory = factory;
        this.dao = dao;
    }

    public void quit() {
        quit = true;
        // The interrupt wakes a thread that is blocked in take, and the quit flag then stops the
        // loop.
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            DownloadRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit just goes back to waiting for the next part.
                continue;
            }
            download(request);
        }
    }

    private void download(DownloadRequest request) {
        DownloadTask task = request.getDownloadTask();
        if (request.isCanceled()) {
            task.removeFromQueue(request);
            task.cancel();
            return;
        }
        m00.DownloadInfo info = request.getDownloadInfo();
        // For example, a part that starts at 1000 with 300 bytes already written resumes at 1300,
        // both in the requested range and in the file seek.
        long position = request.getStartPosition() + info.progress;
        Connection connection = factory.create(request.getUrl(), position, request.getEndPosition());
        if (connection == null) {
            task.notifyFailure(request, new IOException("no connection to " + request.getUrl()), DownloadListener.CONNECTION_FAIL);
            return;
        }
        try (RandomAccessFile out = new RandomAccessFile(request.getFile(), "rw")) {
            out.seek(position);
            InputStream in = connection.getInputStream();
            byte[] buf = new byte[8192];
            long lastReport = SystemClock.uptimeMillis();
            int n;
            while ((n = in.read(buf)) > 0) {
                // Cancellation is checked after each read, so a cancelled part stops within one 8
                // KB buffer, and the bytes it already wrote stay in the file.
                if (request.isCanceled()) {
                    task.removeFromQueue(request);
                    task.cancel();
                    return;
                }
                out.write(buf, 0, n);
                info.progress += n;
                if (SystemClock.uptimeMillis() - lastReport >= request.getProgressInterval()) {
                    lastReport = SystemClock.uptimeMillis();
                    task.updateProgress();
                    if (dao != null) {
                        dao.update(info);
                    }
                }
            }
            if (dao != null) {
                dao.update(info);
            }
            task.updateProgress();
            task.start(request);
        } catch (FileNotFoundException e) {
            // A file that cannot be opened for writing counts as a create-file failure, and any
            // other I/O error, including a failed write, counts as a network failure.
            task.notifyFailure(request, e, DownloadListener.CREATE_FILE_FAIL);
        } catch (IOException e) {
            task.notifyFailure(request, e, DownloadListener.NETWORK_IO_FAIL);
        } finally {
            // This runs on every path after the connection was made, including the return on
            // cancel.
            connection.close();
        }
    }
}
