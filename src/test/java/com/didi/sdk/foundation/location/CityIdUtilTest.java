/*
 * Checks city id resolution against a local MockWebServer. An unknown city triggers one request
 * carrying the current lat and lng, and the answer is stored and sent to both the callback and the
 * location listeners. setUp clears the singleton and points the request layer at the server, so
 * each test starts with no known city. tearDown shuts the server down and deactivates the session
 * singleton. Answers arrive via the main looper, so tests wait with awaitAnswer.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.business.api.SessionProvider;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class CityIdUtilTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> answers = new ArrayList<>();
    private final LocationApi.CityIdCallback callback = new LocationApi.CityIdCallback() {
        @Override public void onCityIdResolved(@NonNull String cityId) { answers.add(cityId); }
        @Override public void onCityIdFailed() { answers.add("failed"); }
    };

    @Before
    public void setUp() throws Exception {
        // Dropping the singleton makes getInstance build a new one with no city and no pending
        // requests.
        CityIdUtil.instance = null;
        server.start();
        NetRequestManager.setBaseUrl(server.url("/").toString());
        // These coordinates appear in the request query that the first test checks.
        LocationServiceProvider.getInstance().update(39.9, 116.4);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        SessionProvider.getInstance().getSession().setActive(false);
    }

    /**
     * Sleeps 20 ms and idles the main looper up to 100 times, stopping at the first answer. After
     * about 2 seconds it gives up without failing and leaves the assertion to report.
     */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void unknownCityIsResolvedStoredAndAnnounced() throws Exception {
        CityIdUtil util = CityIdUtil.getInstance();
        final List<String> changes = new ArrayList<>();
        util.addLocationListener(changes::add);
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"city_id\":\"1\",\"city_name\":\"Beijing\"}"));
        util.requestCityId(callback);
        RecordedRequest req = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/location/cityInfo?lat=39.9&lng=116.4", req.getPath());
        awaitAnswer();
        assertEquals("[1]", answers.toString());
        assertEquals("[1]", changes.toString());
        assertEquals("1", util.getCityId());
        assertEquals("1", LocationApi.getInstance().getCityId());
        // A known id answers at once, with no request.
        util.requestCityId(callback);
        assertEquals("[1, 1]", answers.toString());
        assertEquals(1, server.getRequestCount());
        // The same id again is no change.
        util.updateCityInfo(null, "1", "Beijing", null, null, null);
        assertEquals("[1]", changes.toString());
    }

    @Test
    public void serverErrorFailsEveryWaitingRequest() throws Exception {
        // Only one response is queued, a 500, yet both callbacks are expected to fail. The
        // requesting flag must be back to false so that a later call can send again.
        server.enqueue(new MockResponse().setResponseCode(500));
        CityIdUtil.getInstance().requestCityId(callback);
        CityIdUtil.getInstance().requestCityId(callback);
        awaitAnswer();
        assertEquals("[failed, failed]", answers.toString());
        assertFalse(CityIdUtil.getInstance().requesting);
    }

    @Test
    public void refreshWaitsForTheIntervalInMilliseconds() {
        CityIdUtil util = CityIdUtil.getInstance();
        // A known city alone does not call for locating while the session is inactive. Once the
        // session is active, a last locate one minute ago is too recent and 21 minutes ago is old
        // enough, so the threshold lies between those two.
        util.updateCityInfo(null, "7", null, null, null, null);
        assertFalse(util.shouldLocate());
        SessionProvider.getInstance().getSession().setActive(true);
        // lastLocateTime is in milliseconds, matching System.currentTimeMillis.
        util.lastLocateTime = System.currentTimeMillis() - 60_000;
        assertFalse(util.shouldLocate());
        util.lastLocateTime = System.currentTimeMillis() - 21 * 60_000;
        assertTrue(util.shouldLocate());
    }
}
