/*
 * Checks WatermarkManager end to end against a mock server. With its toggle key present in the
 * toggle file, init posts to the watermark image endpoint with platform_type 2. The short code in
 * the reply is later attached to the screenshot event, and two change notices for the same media
 * URI record one event. tearDown restores the base URL and clears the toggle property, since both
 * apply to the whole process.
 */
package p90;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didiglobal.watermark.lifecycle.ScreenShotObserver;
import com.didiglobal.watermark.view.WatermarkViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WatermarkManagerTest {
    /**
     * Saved when the test instance is created, so tearDown can restore the base URL after the mock
     * server's URL replaces it.
     */
    private final String baseUrl = NetRequestManager.getBaseUrl();

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        NetRequestManager.setBaseUrl(baseUrl);
    }

    @Test
    public void initFetchesTheWatermarkAndEachNewScreenshotIsReportedOnce() throws Exception {
        File toggles = File.createTempFile("apollo", ".json");
        Files.writeString(toggles.toPath(), "{\"" + WatermarkManager.APOLLO_KEY + "\":{}}");
        System.setProperty("apollo.file", toggles.getPath());
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"shortCode\":\"AB12\"}}"));
            NetRequestManager.setBaseUrl(server.url("/").toString());
            WatermarkManager.init(RuntimeEnvironment.getApplication());

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST /api/driver/watermark/getImage", request.getMethod() + " " + request.getPath());
            assertTrue(request.getBody().readUtf8().contains("\"platform_type\":2"));
            // The reply is handled asynchronously. The loop idles the main looper and sleeps, up
            // to 100 rounds of 20 ms, until WatermarkViewManager holds a response.
            for (int i = 0; i < 100 && WatermarkViewManager.lastResponse() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        // Cleared after init, so the list holds only events from the screenshot notices.
        OmegaTracker.getInstance().clearRecordedEvents();
        ScreenShotObserver observer = new ScreenShotObserver();
        // The same URI is reported twice, and the second notice must not record another event.
        observer.onChange(false, Uri.parse("content://media/external/images/media/9"));
        observer.onChange(false, Uri.parse("content://media/external/images/media/9"));
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals(1, events.size());
        assertEquals("tech_watermark_takescreen_en", events.get(0).id);
        assertEquals("AB12", events.get(0).attrs.get("short_code"));
    }
}
