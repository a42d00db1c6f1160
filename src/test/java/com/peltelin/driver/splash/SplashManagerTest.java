/*
 * Tests SplashManager end to end against a MockWebServer. refreshIfNeeded fetches the list from
 * /driver/splash/list and downloads the picture for the current time segment, and loadSplash
 * answers from that cache through SplashCallback. The manager is a process-wide singleton, so
 * setUp rewinds its private lastRefreshTime by reflection and tearDown clears its callback and
 * restores the base URL. Fetching runs off the main thread, so waitFor polls while idling the main
 * looper, and Answer records whether each callback ran on the main looper.
 */
package com.peltelin.driver.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.splash.model.SplashResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** Splash pictures: server list, cached image files, one answer on the main thread. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashManagerTest {
    /**
     * Captured when the test instance is built, so tearDown can restore the URL that each test
     * overrides.
     */
    private final String baseUrl = NetRequestManager.getBaseUrl();
    private MockWebServer server;

    /** What one loadSplash answered, and whether on the main thread. */
    private static final class Answer implements SplashManager.SplashCallback {
        SplashResponse.Entity entity;
        Bitmap bitmap;
        boolean none;
        /**
         * Starts true and is ANDed on every callback, so a single call off the main thread leaves
         * it false.
         */
        boolean onMain = true;

        @Override
        public void onSplashReady(@NonNull SplashResponse.Entity entity, @NonNull Bitmap splashImg) {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            this.entity = entity;
            this.bitmap = splashImg;
        }

        @Override
        public void onNoSplash() {
            onMain &= Looper.myLooper() == Looper.getMainLooper();
            none = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        NetRequestManager.setBaseUrl(server.url("/").toString());
        // the manager is one per process: make its refresh due again for each test
        lastRefreshedAt(0L);
    }

    /**
     * Writes the private refresh timestamp. 0 makes a refresh due at once; now minus 3 hours makes
     * it due again.
     */
    private static void lastRefreshedAt(long millis) throws ReflectiveOperationException {
        Field last = SplashManager.class.getDeclaredField("lastRefreshTime");
        last.setAccessible(true);
        last.setLong(SplashManager.getInstance(), millis);
    }

    @After
    public void tearDown() throws Exception {
        SplashManager.getInstance().clearCallback();
        NetRequestManager.setBaseUrl(baseUrl);
        server.shutdown();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep, about 5 seconds in total. Each round first runs
        // pending main-looper tasks so callbacks posted there can fire, and the final check fails
        // with "timed out".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns as soon as the answer has either a bitmap or the no-splash flag. Callers repeat it
     * up to 50 times until the kind of answer they expect arrives.
     */
    private static Answer load() throws InterruptedException {
        final Answer answer = new Answer();
        SplashManager.getInstance().loadSplash(answer);
        waitFor(() -> answer.none || answer.bitmap != null);
        return answer;
    }

    /**
     * Builds a one-entry list whose single time segment runs from start to end.
     */
    private String list(String imageUrl, long start, long end) {
        return "{\"errno\":0,\"data\":[{\"image_url\":\"" + imageUrl + "\",\"time_segments\":[{\"start\":"
                + start + ",\"end\":" + end + "}]}]}";
    }

    @Test
    public void serverListCachedThenShownOnMainThread() throws Exception {
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Segment times are epoch seconds, so the range now - 60 to now + 3600 puts the current
        // time inside the segment.
        long now = System.currentTimeMillis() / 1000;
        String imageUrl = server.url("/pic.png").toString();
        server.enqueue(new MockResponse().setBody(list(imageUrl, now - 60, now + 3600)));
        // The second queued response serves the PNG bytes for the image URL in the list, so a
        // finished refresh means the server has seen two requests.
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));

        SplashManager.getInstance().refreshIfNeeded();
        waitFor(() -> server.getRequestCount() == 2);
        Answer answer = load();
        for (int i = 0; i < 50 && answer.bitmap == null; i++) {
            answer = load();
        }

        assertEquals("/driver/splash/list", server.takeRequest().getPath());
        assertNotNull(answer.bitmap);
        assertEquals(imageUrl, answer.entity.imageUrl);
        // The 40x30 source gives a 4:3 ratio. Only that ratio and one red pixel are checked, not
        // the exact size.
        assertEquals(4f / 3, (float) answer.bitmap.getWidth() / answer.bitmap.getHeight(), 0.01f);
        assertEquals(Color.RED, answer.bitmap.getPixel(5, 5));
        assertTrue(answer.onMain);
        // the splash screen shows it, then goes on to the start page
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        waitFor(() -> content.getChildAt(0) instanceof ImageView);
        // Advancing the main looper by PICTURE_SHOW_MS runs the activity's timed step, after which
        // the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.PICTURE_SHOW_MS));
        assertTrue(splash.isFinishing());
        // refreshed: within 3 hours no second list is asked for
        SplashManager.getInstance().refreshIfNeeded();
        // A short sleep gives any background request time to arrive before the count is checked.
        Thread.sleep(100);
        assertEquals(2, server.getRequestCount());

        // after 3 hours the list is asked for again; an empty list clears the splash
        lastRefreshedAt(System.currentTimeMillis() - 3 * 60 * 60 * 1000L);
        // This is request three. An empty data array makes later loads answer onNoSplash.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":[]}"));
        SplashManager.getInstance().refreshIfNeeded();
        waitFor(() -> server.getRequestCount() == 3);
        Answer after = load();
        for (int i = 0; i < 50 && !after.none; i++) {
            after = load();
        }
        assertTrue(after.none);

        // a later list caches its picture again
        lastRefreshedAt(0L);
        server.enqueue(new MockResponse().setBody(list(server.url("/pic2.png").toString(), now - 60, now + 3600)));
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        SplashManager.getInstance().refreshIfNeeded();
        // The list and the picture make requests four and five.
        waitFor(() -> server.getRequestCount() == 5);
        Answer again = load();
        for (int i = 0; i < 50 && again.bitmap == null; i++) {
            again = load();
        }
        assertNotNull(again.bitmap);
    }

    @Test
    public void failuresAreReportedAndNothingIsShown() throws Exception {
        OmegaTracker.getInstance().clearRecordedEvents();
        // A 500 on the list is recorded as a failure event with failure_reason 2. The later 404 on
        // the picture is recorded with failure_reason 1.
        server.enqueue(new MockResponse().setResponseCode(500));
        SplashManager.getInstance().refreshIfNeeded();
        waitFor(() -> !OmegaTracker.getInstance().getRecordedEvents().isEmpty());
        assertEquals(2, OmegaTracker.getInstance().getRecordedEvents().get(0).attrs.get("failure_reason"));

        // the failure did not count as a refresh: the next call asks again; the picture itself is missing
        long now = System.currentTimeMillis() / 1000;
        server.enqueue(new MockResponse().setBody(list(server.url("/gone.png").toString(), now - 60, now + 3600)));
        server.enqueue(new MockResponse().setResponseCode(404));
        SplashManager.getInstance().refreshIfNeeded();
        waitFor(() -> OmegaTracker.getInstance().getRecordedEvents().size() == 2);
        assertEquals(1, OmegaTracker.getInstance().getRecordedEvents().get(1).attrs.get("failure_reason"));
        // With the picture missing, nothing is cached and loadSplash answers onNoSplash.
        assertTrue(load().none);
    }
}
