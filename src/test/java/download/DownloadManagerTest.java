/*
 * Runs DownloadManager against a local MockWebServer that serves BODY at /model, answering ranged
 * requests with 206 and partial bodies. The download helper starts a download into one shared file
 * and blocks on the listener's latch until success or error arrives. The first test downloads in
 * full, then seeds ProgressDao with every part finished and downloads again to check that progress
 * does not run past the file size. The second test covers a digest mismatch, a 404 and a missing
 * target file.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaoju.speech.download.DownloadError;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import store.ProgressDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A model file comes down in three ranged parts and is checked against its MD5. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * BODY is 36 bytes, so each of three parts is 36 / 3 = 12 bytes; the seeded progress below
     * relies on this dividing evenly.
     */
    static final byte[] BODY = "0123456789abcdefghijklmnopqrstuvwxyz".getBytes();
    private final MockWebServer server = new MockWebServer();
    /**
     * Both tests and both runs in the first test write to this same file.
     */
    private final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "model.bin");

    /**
     * Either terminal callback releases the latch, so download() returns after whichever of
     * success or error comes first.
     */
    static class Result implements DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile makes values written by a callback on any thread visible to the test after the
         * latch await.
         */
        volatile long lastCurrent;
        volatile String path;
        volatile DownloadError error;

        @Override
        public void onProgress(long total, long current) {
            lastCurrent = current;
        }

        @Override
        public void onError(Exception e, DownloadError e1) {
            error = e1;
            done.countDown();
        }

        @Override
        public void onSuccess(String path, String md5) {
            this.path = path;
            done.countDown();
        }
    }

    /**
     * Hex digest in lower case; %02x formats a negative byte as its unsigned value, so -1 becomes
     * "ff" and every byte gives exactly two characters.
     */
    public static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Serves body at path, whole or by Range; anything else is 404. */
    public static Dispatcher serving(String path, byte[] body) {
        return new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other path, such as /gone, gets 404, which the second test expects to
                // surface as HTTP_ERROR.
                if (!request.getPath().equals(path)) {
                    return new MockResponse().setResponseCode(404);
                }
                String range = request.getHeader("Range");
                if (range == null) {
                    return new MockResponse().setBody(new Buffer().write(body));
                }
                // "bytes=12-23" splits into start 12 and end 23; end is clamped to body.length -
                // 1, so "bytes=24-99" returns bytes 24 to 35, 12 bytes.
                String[] se = range.substring("bytes=".length()).split("-");
                int start = Integer.parseInt(se[0]);
                int end = Math.min(Integer.parseInt(se[1]), body.length - 1);
                return new MockResponse().setResponseCode(206).setBody(new Buffer().write(body, start, end - start + 1));
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(serving("/model", BODY));
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Result download(String path, String md5) throws Exception {
        Result r = new Result();
        DownloadManager.getInstance(RuntimeEnvironment.getApplication())
                .download(server.url(path).toString(), file, md5, r);
        // Waits at most 10 seconds; a download that never calls back fails this assertion instead
        // of hanging the test.
        assertTrue(r.done.await(10, TimeUnit.SECONDS));
        return r;
    }

    @Test
    public void partsJoinIntoCheckedFileAndResumeWithoutOvershoot() throws Exception {
        Result r = download("/model", md5(BODY));
        assertEquals(file.getAbsolutePath(), r.path);
        assertEquals(BODY.length, r.lastCurrent);
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        // every part stored as done: the resumed run fetches nothing and counts the stored bytes once
        Map<Integer, Integer> done = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            done.put(i, BODY.length / 3);
        }
        // Saved under the same URL string the download uses, so the second run finds these
        // entries.
        ProgressDao.getInstance().saveProgress(RuntimeEnvironment.getApplication(), server.url("/model").toString(), done);
        r = download("/model", md5(BODY));
        assertEquals(file.getAbsolutePath(), r.path);
        assertEquals(BODY.length, r.lastCurrent);
    }

    @Test
    public void wrongMd5HttpErrorAndMissingFileAreReported() throws Exception {
        // "0" can never equal a 32-character hex digest, so the fully downloaded bytes fail the
        // check and the file must not remain.
        assertEquals(DownloadError.MD5_ERROR, download("/model", "0").error);
        assertFalse(file.exists());
        assertEquals(DownloadError.HTTP_ERROR, download("/gone", "0").error);
        Result none = new Result();
        // The error is read right after the call without waiting on the latch, so the test expects
        // PARAMS_ERROR to be reported before download returns.
        DownloadManager.getInstance(RuntimeEnvironment.getApplication()).download("x", null, "0", none);
        assertEquals(DownloadError.PARAMS_ERROR, none.error);
    }
}
