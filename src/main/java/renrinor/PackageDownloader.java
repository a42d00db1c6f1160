/*
 * Runs each download on one shared background thread: it fetches the URL with a shared OkHttp
 * client into saveDir/package.zip, then unpacks it into unzipDir. The listener is called on that
 * thread. It hears either onDownloadSuccess followed by one of onDecompressSuccess or
 * onDecompressFailed, or only onDownloadFailed.
 */
package renrinor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a zip package into a folder and unpacks it into another, off the caller's thread, one
 * package at a time; the listener hears each step.
 */
public class PackageDownloader {
    /**
     * One thread for all instances, so downloads queue and run one after another in submission
     * order.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface DownloadListener {
        void onDecompressSuccess(String dir);

        void onDownloadSuccess();

        void onDownloadFailed();

        void onDecompressFailed(Exception e);
    }

    public void download(String url, String saveDir, String unzipDir, DownloadListener listener) {
        WORKER.execute(() -> {
            // The file name is fixed, so each download into the same saveDir replaces the last
            // zip.
            File zip = new File(saveDir, "package.zip");
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or a missing body counts as a download failure.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onDownloadFailed();
                    return;
                }
                zip.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zip)) {
                    copy(in, out);
                }
            } catch (Exception e) {
                // Any error while fetching or writing, such as a folder that mkdirs could not
                // create, ends here, and unzipping is skipped.
                listener.onDownloadFailed();
                return;
            }
            listener.onDownloadSuccess();
            try {
                unzip(zip, new File(unzipDir));
            } catch (Exception e) {
                listener.onDecompressFailed(e);
                return;
            }
            listener.onDecompressSuccess(unzipDir);
        });
    }

    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                String base = dir.getCanonicalPath();
                String path = target.getCanonicalPath();
                // Each entry's canonical path must be the folder or inside it; an entry like ../x
                // throws, which the caller reports as onDecompressFailed.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // ZipInputStream reads stop at the current entry's end, so copy writes just
                    // this entry's bytes.
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // Stops when read returns -1 at end of stream.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }
}
