package download;

import android.content.Context;

import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import store.ProgressDao;

/**
 * One part of a DownloadManager download: fetches bytes [index * partSize + start, (index + 1) *
 * partSize) of the url with a Range request, writes them at their place in the file and keeps
 * the part's offset in progressMap (and the progress table) so a later run can resume. An error
 * goes to the manager's listener.
 */
public class MapSettingCallbacks implements Runnable {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final DownloadManager manager;
    private final Context context;
    private final String url;
    private final File file;
    private final long start;
    private final long partSize;
    private final int index;
    private volatile boolean done;

    public MapSettingCallbacks(DownloadManager manager, Context context, String url, File file, long start, long partSize, int index) {
        this.manager = manager;
        this.context = context;
        this.url = url;
        this.file = file;
        this.start = start;
        this.partSize = partSize;
        this.index = index;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void run() {
        // Example: with partSize 1000, index 2 and start 100, the part covers bytes 2100 to 2999
        // inclusive.
        long from = index * partSize + start;
        long to = (index + 1) * partSize - 1;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + from + "-" + to).build();
        try (Response response = CLIENT.newCall(request).execute();
             RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // 206 is a partial answer; a plain 200 is accepted only for a part starting at byte 0,
            // because it sends the file from the start.
            if (response.code() != 206 && !(response.code() == 200 && from == 0)) {
                throw new IOException("HTTP " + response.code() + " for part " + index);
            }
            // Seeking first lets parallel parts write into their own range of the same file.
            out.seek(from);
            InputStream in = response.body().byteStream();
            byte[] buf = new byte[8192];
            // offset counts from start, so the stored value is the part's resume point.
            long offset = start;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                offset += n;
                manager.progressMap.put(index, (int) offset);
                manager.addDownloadedBytes(n);
            }
            // Saved after success and again on error, so a resume finds the latest offsets.
            ProgressDao.getInstance().saveProgress(context, url, manager.progressMap);
        } catch (IOException e) {
            ProgressDao.getInstance().saveProgress(context, url, manager.progressMap);
            manager.onError(e, DownloadError.NET_ERROR);
        } finally {
            // Set in finally, so isDone turns true on success and on failure alike.
            done = true;
        }
    }
}
