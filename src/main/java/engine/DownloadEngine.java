/*
 * Callers build the engine with Builder, which starts the queue at once, and then call enqueue for
 * each request. A single background thread probes each url for its length. It hands the queue one
 * copied request per byte range; all of them share one .tmp file and one DownloadTask, whose
 * callback checks the md5 and renames the file. A failure before the split reaches the request's
 * listener on the main thread. getFile looks only at the final file name, so a partial download
 * reads as absent.
 */
package engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.download.greendao.DbHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import m00.DownloadInfo;
import n00.Connection;
import n00.DownloadListener;
import n00.DownloadRequest;
import n00.DownloadTask;
import n00.FileRenamer;
import n00.RequestQueue;
import util.Md5Util;

/**
 * Downloads files by url into files/downloads with the multi-part RequestQueue: it asks the
 * server for the length, splits the request into PARTS byte ranges written into a temporary
 * file, and once all parts are in, checks the md5 and renames the file to its final name.
 */
public class DownloadEngine {
    /**
     * With two parts, a 10-byte file splits into bytes 0–4 and 5–9. The same count is passed to
     * RequestQueue.
     */
    public static final int PARTS = 2;
    private final RequestQueue queue;
    private final File dir;
    /**
     * One thread, so length probes run one after another in enqueue order, off the caller's
     * thread.
     */
    private final ExecutorService prober = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    DownloadEngine(Builder builder) {
        // setContext must be called on the builder before build. The downloads folder itself is
        // only created on the first split.
        this.dir = new File(builder.context.getFilesDir(), "downloads");
        this.queue = new RequestQueue(PARTS, HttpConnection::new, builder.dbHelper, builder.context);
        this.queue.start();
    }

    /** The downloaded file of the url, or null while it is not there. */
    public File getFile(String url) {
        File file = fileOf(url);
        return file.isFile() ? file : null;
    }

    private File fileOf(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        // The hex hash of the whole url keeps apart equal names from different urls, such as two
        // urls ending in /a.zip. A url ending in '/' gets the name "file".
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + (name.isEmpty() ? "file" : name));
    }

    public void enqueue(final DownloadRequest request) {
        // Requests the queue judges duplicate are dropped without any callback.
        if (queue.isDuplicate(request)) {
            return;
        }
        prober.execute(() -> split(request));
    }

    private void split(DownloadRequest request) {
        final File target = fileOf(request.getUrl());
        final File temp = new File(target.getPath() + ".tmp");
        long length = -1;
        // A bytes=0-0 request asks for one byte, so the server's Content-Range carries the total
        // length after the slash.
        HttpConnection probe = new HttpConnection(request.getUrl(), 0, 0);
        try {
            probe.getInputStream();
            length = probe.totalLength();
        } catch (IOException e) {
            // reported below as a length failure
        } finally {
            probe.close();
        }
        // A missing length, or a downloads folder that cannot be made, ends the request here,
        // before any part is queued.
        if (length <= 0 || !(dir.isDirectory() || dir.mkdirs())) {
            final DownloadListener listener = request.getListener();
            // The failure is delivered on the main looper, not on the probe thread.
            main.post(() -> listener.onFailure(new IOException("no length for " + request.getUrl()),
                    DownloadListener.CONTENT_LENGTH_FAIL));
            return;
        }
        request.setDownloadTask(new DownloadTask(request, PARTS, length, md5 -> {
            // A null md5 skips the check. On a mismatch the temp file is deleted before the
            // exception is thrown.
            if (md5 != null && !md5.equalsIgnoreCase(Md5Util.getFileMd5(temp))) {
                temp.delete();
                throw new FileRenamer.Md5MismatchException("md5 mismatch for " + request.getUrl());
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp);
            }
            return target;
        }));
        // Ceiling division: a length of 11 gives a part of 6, so the ranges are 0–5 and 6–10. The
        // min keeps the last end at length - 1.
        long part = (length + PARTS - 1) / PARTS;
        for (int i = 0; i < PARTS; i++) {
            // Each part is a copy of the request with its own range and a DownloadInfo keyed by
            // url and part index, all writing into the one temp file.
            DownloadRequest p = request.copy();
            p.setStartPosition(i * part);
            p.setEndPosition(Math.min(length, (i + 1) * part) - 1);
            p.setFile(temp);
            p.setDownloadInfo(new DownloadInfo(request.getUrl(), i));
            queue.add(p);
        }
    }

    public void cancelAll() {
        queue.cancelAll();
    }

    public void release() {
        queue.cancelAll();
        queue.stopAll();
        // After shutdownNow the prober rejects new tasks, so enqueue must not follow release.
        prober.shutdownNow();
    }

    /** A Range GET over HttpURLConnection. */
    public static final class HttpConnection implements Connection {
        private final String url;
        private final long start;
        private final long end;
        private HttpURLConnection connection;

        public HttpConnection(String url, long start, long end) {
            this.url = url;
            this.start = start;
            this.end = end;
        }

        private HttpURLConnection open() throws IOException {
            // Opened once and cached, so the Range header is set before the first connect and
            // later calls reuse the same connection.
            if (connection == null) {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
            }
            return connection;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            return open().getInputStream();
        }

        @Override
        public int getContentLength() {
            // -1 until getInputStream has opened the connection.
            return connection == null ? -1 : connection.getContentLength();
        }

        /** The whole file's length from Content-Range, -1 if the server gave none. */
        long totalLength() {
            String range = connection == null ? null : connection.getHeaderField("Content-Range");
            try {
                // For "bytes 0-0/12345" this returns 12345. A non-numeric total such as * gives
                // -1.
                return range == null ? -1 : Long.parseLong(range.substring(range.indexOf('/') + 1).trim());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        @Override
        public boolean isRangeSupported() {
            // True only after the connection is open and the server answered with a Content-Range
            // header.
            return connection != null && connection.getHeaderField("Content-Range") != null;
        }

        @Override
        public void close() {
            if (connection != null) {
                connection.disconnect();
            }
        }

        @Override
        public void setKeepAlive(boolean alive) {
            if (connection != null) {
                connection.setRequestProperty("Connection", alive ? "keep-alive" : "close");
            }
        }

        @Override
        public int read() throws IOException {
            return getInputStream().read();
        }
    }

    public static class Builder {
        private Context context;
        private DbHelper dbHelper;

        public Builder setContext(Context context) {
            this.context = context.getApplicationContext();
            return this;
        }

        public Builder setDbHelper(DbHelper dbHelper) {
            this.dbHelper = dbHelper;
            return this;
        }

        public DownloadEngine build() {
            return new DownloadEngine(this);
        }
    }
}
