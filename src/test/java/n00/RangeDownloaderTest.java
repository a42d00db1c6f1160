/*
 * Downloads a 1000-byte body from a mock server that answers byte ranges. The engine splits the
 * download into parts, joins them, checks the MD5 and reports to the listener. download() enqueues
 * a request and then pumps the main looper until the listener records an event. The tests cover
 * success, three failure codes and cancellation of hand-built parts.
 */
package n00;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import engine.DownloadEngine;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Parts of one download run on the queue's threads; the task reports once, on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class RangeDownloaderTest {
    /**
     * Filled with each index cast to a byte, so a part written at the wrong offset changes the
     * joined file.
     */
    static final byte[] BODY = new byte[1000];
    private final MockWebServer server = new MockWebServer();
    /**
     * Records every callback in order. Comparing whole lists shows that each download reported
     * exactly once.
     */
    private final List<String> events = new ArrayList<>();
    private DownloadEngine engine;

    private final DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(int progress) {
            assertTrue(progress >= 1 && progress <= 100);
        }

        @Override
        public void onSuccess(File f) {
            events.add("success");
        }

        @Override
        public void onFailure(Throwable e, int code) {
            events.add("failure" + code);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    };

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < BODY.length; i++) {
            BODY[i] = (byte) i;
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Strips the six-character "bytes=" prefix and splits the rest: "bytes=0-499"
                // gives start 0 and end 499.
                String[] se = request.getHeader("Range").substring(6).split("-");
                int start = Integer.parseInt(se[0]);
                int end = Integer.parseInt(se[1]);
                // /none fails every range. /broken only answers a range ending at 0, so a 0-0
                // request succeeds while larger ranges fail, and the failure test expects
                // different codes for the two paths.
                if (request.getPath().equals("/none") || (request.getPath().equals("/broken") && end > 0)) {
                    return new MockResponse().setResponseCode(500);
                }
                // The body holds end - start + 1 bytes: for 0-499 that is bytes 0 to 499, 500 in
                // all.
                return new MockResponse().setResponseCode(206)
                        .setHeader("Content-Range", "bytes " + start + "-" + end + "/" + BODY.length)
                        .setBody(new Buffer().write(BODY, start, end - start + 1));
            }
        });
        server.start();
        engine = new DownloadEngine.Builder().setContext(RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void tearDown() throws Exception {
        engine.release();
        server.shutdown();
    }

    private void download(String path, String md5) throws Exception {
        int before = events.size();
        engine.enqueue(new DownloadRequest.Builder().setUrl(server.url(path).toString())
                .setMd5(md5).setListener(listener).build());
        // Waits about five seconds at most, idling the main looper each time because the listener
        // is called on the main thread.
        for (int i = 0; i < 500 && events.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A short extra wait and idle let a second report show up before the asserts run.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void partsJoinIntoCheckedFileReportedOnce() throws Exception {
        download("/pkg", download.DownloadManagerTest.md5(BODY));
        assertEquals(List.of("success"), events);
        assertArrayEquals(BODY, Files.readAllBytes(engine.getFile(server.url("/pkg").toString()).toPath()));
    }

    @Test
    public void failuresReportedOnceWithTheirCode() throws Exception {
        // An MD5 of "0" cannot match, so the joined file is rejected and no file is kept for this
        // URL.
        download("/pkg2", "0");
        download("/broken", null);
        download("/none", null);
        assertEquals(List.of("failure" + DownloadListener.MD5_CHECK_FAIL, "failure" + DownloadListener.NETWORK_IO_FAIL,
                "failure" + DownloadListener.CONTENT_LENGTH_FAIL), events);
        assertNull(engine.getFile(server.url("/pkg2").toString()));
    }

    @Test
    public void cancelledPartsEndWithOneCancel() throws Exception {
        RequestQueue queue = new RequestQueue(2, DownloadEngine.HttpConnection::new, null, RuntimeEnvironment.getApplication());
        DownloadRequest request = new DownloadRequest.Builder().setUrl(server.url("/pkg").toString()).setListener(listener).build();
        // The parts below are built by hand and share this task, through which they report as one
        // download.
        request.setDownloadTask(new DownloadTask(request, 2, BODY.length, md5 -> null));
        for (int i = 0; i < 2; i++) {
            // Each part is a copy of the request with its own temp file and part index i.
            DownloadRequest part = request.copy();
            part.setFile(File.createTempFile("pkg", ".part"));
            part.setDownloadInfo(new m00.DownloadInfo(request.getUrl(), i));
            queue.add(part);
        }
        DownloadRequest probe = new DownloadRequest.Builder().setUrl("cache:" + request.getUrl()).build();
        // A "cache:" URL counts as a duplicate of the queued parts for the same URL.
        assertTrue(queue.isDuplicate(probe));
        // Cancelling before the queue starts must still end in exactly one cancel callback, not
        // one per part.
        queue.cancelAll();
        queue.start();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        queue.stopAll();
        assertEquals(List.of("cancel"), events);
    }
}
