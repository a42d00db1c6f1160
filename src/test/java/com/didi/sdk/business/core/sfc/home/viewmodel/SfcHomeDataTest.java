/*
 * Tests carpool home view models against a MockWebServer. Its dispatcher records each request path
 * without the query and answers the index and business-area paths with success; every other path
 * gets errno 3. setUp points NetRequestManager at the server and sets city id "12". Replies are
 * handled off the test thread and reach LiveData through the main looper, so await keeps idling
 * that looper until a condition holds. The last test feeds responses straight into
 * StriveOrderCheckCallback, without the server.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.api.LoadingHelper;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Carpool home data: requests carry the city; replies fill the view models' LiveData or toast. */
@RunWith(RobolectricTestRunner.class)
public class SfcHomeDataTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * A concurrent set, because the dispatcher adds to it on server threads while the test thread
     * reads it.
     */
    private final Set<String> paths = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Keeps the path up to '?', so "/sfc/dIndex?city_id=12" is recorded as
                // "/sfc/dIndex". Paths are expected to carry a query.
                paths.add(path.substring(0, path.indexOf('?')));
                // The trailing '?' keeps "/sfc/dIndexActs" from matching here, so that path falls
                // through to the errno 3 reply.
                if (path.startsWith("/sfc/dIndex?")) {
                    return new MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"Carpool\"}}");
                }
                if (path.startsWith("/sfc/dBusinessArea")) {
                    return new MockResponse().setBody("{\"errno\":0,\"data\":{\"area_info\":[\"north\",\"south\"]}}");
                }
                // Any other path, such as the travel list or activities, gets errno 3 with errmsg
                // "busy" and is handled as a failed reply.
                return new MockResponse().setBody("{\"errno\":3,\"errmsg\":\"busy\"}");
            }
        });
        server.start();
        NetRequestManager.setBaseUrl(server.url("/").toString());
        CityManager.getInstance().setCityId("12");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 500 rounds of idle-then-sleep-10-ms, about 5 s. On timeout it returns quietly and the
     * assertions that follow fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void homeLoadFillsIndexAndClearsFailedParts() throws Exception {
        SFCHomeViewModel model = new SFCHomeViewModel();
        model.load();
        // Waits for both the index value and three distinct recorded paths.
        await(() -> model.getIndexLiveData().getValue() != null && paths.size() == 3);
        // An extra idle runs the work still posted, such as setting loading to false.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Set.of("/sfc/dIndex", "/sfc/dTravelList", "/sfc/dIndexActs"), paths);
        assertEquals("Carpool", model.getIndexLiveData().getValue().title);
        assertEquals(Boolean.FALSE, model.getLoadingLiveData().getValue());
        // The travel list got errno 3, so the repository's travels stay null.
        assertNull(model.getRepository().getTravels());
        // takeRequest returns requests in arrival order; the city id is checked on the first one
        // only.
        RecordedRequest first = server.takeRequest();
        assertTrue(first.getPath(), first.getPath().contains("city_id=12"));
    }

    @Test
    public void businessAreaReplyReachesLiveDataAndHidesLoading() throws Exception {
        SFCMatchOrderListViewModel model = new SFCMatchOrderListViewModel();
        model.loadBusinessArea(Map.of("city_id", 12));
        // The loading indicator is shown as soon as the call is made, before any reply.
        assertTrue(LoadingHelper.getInstance().isShowing());
        await(() -> model.getBusinessAreaData().getValue() != null);
        assertEquals(List.of("north", "south"), model.getBusinessAreaData().getValue());
        assertFalse(LoadingHelper.getInstance().isShowing());
    }

    @Test
    public void striveCheckFailureToastsAndAnswersFalse() {
        List<Boolean> results = new ArrayList<>();
        // The callback takes a Kotlin function, so the lambda returns Unit.INSTANCE.
        StriveOrderCheckCallback callback = new StriveOrderCheckCallback(ok -> {
            results.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        BaseNetResponse refused = new BaseNetResponse();
        refused.errno = 13;
        refused.errmsg = "taken";
        // errno 13 answers false and toasts errmsg "taken". The idle runs the main-thread work
        // before the toast is read.
        callback.onReceiveResponse("r", refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("taken", ShadowToast.getTextOfLatestToast());
        // A response with no fields set answers true, so the results read false, then true.
        callback.onReceiveResponse("r", new BaseNetResponse());
        assertEquals(List.of(false, true), results);
    }
}
