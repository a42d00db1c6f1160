/*
 * Checks the traffic-light resource manager against a local mock HTTP server. A downloaded zip is
 * unpacked under the app files directory and counts as cached for its version; a body that is not
 * a zip leaves nothing cached. Each test builds its own manager through the manager helper, which
 * sets the version before init. The await helper polls isResCached because downloadAsync returns
 * before the work ends. A last test checks that the two singleton accessors return distinct
 * instances with opposite isV2 flags.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import trafficlight.TrafficLightResManager;
import trafficlight.TrafficLightResValue;

/** Traffic-light resources: fetched as a zip, unpacked into the native folder, remembered by version. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLightResTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * A new server is started in setUp and shut down in tearDown, so queued responses and request
     * counts stay within one test.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds in memory a zip with one entry of three bytes. The file length check later expects
     * exactly 3, so a change to the payload must change that assertion too.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            z.putNextEntry(new ZipEntry("red.png"));
            z.write(new byte[]{1, 2, 3});
            z.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static TrafficLightResManager manager(Context ctx, long version) {
        TrafficLightResManager m = new TrafficLightResManager(false);
        TrafficLightResValue value = new TrafficLightResValue();
        value.mVersion = version;
        m.init(ctx, value);
        return m;
    }

    /**
     * Polls every 50 ms up to 100 times, about 5 seconds, and returns quietly on timeout, so a
     * slow download fails at the assertions that follow.
     */
    private static void await(TrafficLightResManager m, long id) throws InterruptedException {
        for (int i = 0; i < 100 && !m.isResCached(id) ; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void zipIsFetchedUnpackedAndCached() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip())));
        TrafficLightResManager m = manager(ctx, 3);
        assertEquals("", m.getCurrentResPath());
        m.downloadAsync(3, server.url("/light.zip").toString());
        await(m, 3);
        String dir = ctx.getFilesDir().getAbsolutePath() + "/hwcf/trafficlight_res/";
        assertEquals(dir, m.getCurrentResPath());
        assertEquals(3, new File(dir, "red.png").length());
        // cached: a second call does not fetch again
        assertTrue(m.downloadVersionedRes(3));
        // Only one response is queued, so a request count of 1 shows that the second call was
        // answered from the cache and not the server.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void notAZipIsNotCached() throws Exception {
        server.enqueue(new MockResponse().setBody("not a zip"));
        TrafficLightResManager m = manager(ctx, 4);
        // downloadVersionedRes takes only a version, so the URL is put on the field first and the
        // call runs synchronously.
        m.resUrl = server.url("/light.zip").toString();
        assertFalse(m.downloadVersionedRes(4));
        assertFalse(m.isResCached(4));
    }

    @Test
    public void v1AndV2AreSeparateInstances() {
        assertNotSame(TrafficLightResManager.getInstance(), TrafficLightResManager.getInstanceV2());
        assertTrue(TrafficLightResManager.getInstanceV2().isV2);
        assertFalse(TrafficLightResManager.getInstance().isV2);
    }
}
