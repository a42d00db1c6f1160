/*
 * Each test starts a MockWebServer and points NetRequestManager at it. A drunk report sends the
 * order id, question id and answer type to /dDrunkReport and calls back once. It fails without any
 * request when the question id is empty, and it fails when the reply has no data or a 500 status.
 * The scene-card presenter sends the city id, shows the title and then makes the view visible, and
 * hides the view on a non-zero errno. PriorityViewManager keeps only one registered view visible.
 * Results arrive through the main looper, which await drives.
 */
package com.peltelin.driver.order_serving.serving.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.order_serving.serving.component.drunkreport.DrunkReportHelper;
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.utils.PriorityViewManager;
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse;
import com.peltelin.driver.order_serving.serving.component.scenecard.presenter.SceneCardPresenter;
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Serving cards: an order id becomes one request and one callback; one card view shows at a time. */
@RunWith(RobolectricTestRunner.class)
public class ServingCardsTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each callback appends one entry, in arrival order; tests compare the whole list to fix both
     * the count and the order.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final DrunkReportHelper.ReportCallback report = new DrunkReportHelper.ReportCallback() {
        @Override
        public void onReportSuccess(DrunkReportResult.Data info) {
            // A success is recorded as "ok:" plus the toast from the reply data.
            outcomes.add("ok:" + info.toast);
        }

        @Override
        public void onReportFailure() {
            outcomes.add("fail");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        NetRequestManager.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // This polls for up to 500 rounds of idling the main looper and sleeping 10 ms, about 5
        // seconds. On timeout it returns without failing, so the assertions that follow report the
        // problem.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void drunkReportSendsAnswerAndCallsBackOnce() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"toast\":\"thanks\"}}"));
        DrunkReportHelper.Companion.report("o1", "q1", "2", report);
        await(() -> !outcomes.isEmpty());
        RecordedRequest request = server.takeRequest();
        // The path is compared exactly, so there is no query string; the parameters are checked in
        // the body below.
        assertEquals("/dDrunkReport", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("oid=o1") && body.contains("question_id=q1") && body.contains("answer_type=2"));
        assertEquals(List.of("ok:thanks"), outcomes);
    }

    @Test
    public void drunkReportFailsWithoutRequestOrOnMissingData() throws Exception {
        // An empty question id fails synchronously: "fail" is already recorded without any await,
        // and the server counts 0 requests.
        DrunkReportHelper.Companion.report("o1", "", "2", report);
        assertEquals(List.of("fail"), outcomes);
        assertEquals(0, server.getRequestCount());

        // errno 0 with no data object still counts as a failure.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        DrunkReportHelper.Companion.report("o1", "q1", "2", report);
        await(() -> outcomes.size() > 1);
        server.enqueue(new MockResponse().setResponseCode(500));
        DrunkReportHelper.Companion.report("o1", "q1", "2", report);
        await(() -> outcomes.size() > 2);
        assertEquals(List.of("fail", "fail", "fail"), outcomes);
    }

    @Test
    public void sceneCardShownForOrderAndHiddenOnError() throws Exception {
        // The city id is set globally, and the presenter sends it as city_id.
        CityManager.getInstance().setCityId("7");
        List<Object> shown = new ArrayList<>();
        // Titles and visibility values go into one list, so the order of the view calls can be
        // asserted.
        ISceneCardView view = new ISceneCardView() {
            @Override
            public void setViewVisible(int visibleValue) {
                shown.add(visibleValue);
            }

            @Override
            public void setSceneCardInfo(SceneCardResponse.Data info) {
                shown.add(info.title);
            }

            @Override
            public void setPresenter(SceneCardPresenter presenter) {
            }
        };
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"title\":\"Rain\"}}"));
        new SceneCardPresenter(view).request("o2");
        await(() -> shown.size() == 2);
        RecordedRequest request = server.takeRequest();
        assertEquals("/dGetSceneCard", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("city_id=7"));
        // The title is set before the view is made VISIBLE.
        assertEquals(List.of("Rain", View.VISIBLE), shown);

        // A non-zero errno produces only setViewVisible(GONE), which becomes the third entry.
        server.enqueue(new MockResponse().setBody("{\"errno\":5}"));
        new SceneCardPresenter(view).request("o2");
        await(() -> shown.size() == 3);
        assertEquals(View.GONE, shown.get(2));
    }

    @Test
    public void priorityManagerShowsOneView() {
        PriorityViewManager manager = new PriorityViewManager();
        View scene = new View(RuntimeEnvironment.getApplication());
        View drunk = new View(RuntimeEnvironment.getApplication());
        manager.addView(scene, PriorityViewManager.PRIORITY_SCENE_CARD);
        manager.addView(drunk, PriorityViewManager.PRIORITY_DRUNK_REPORT);
        manager.switchTo(PriorityViewManager.PRIORITY_SCENE_CARD);
        // Switching to the drunk report hides the scene card that was shown before, leaving one
        // visible view.
        manager.switchTo(PriorityViewManager.PRIORITY_DRUNK_REPORT);
        assertEquals(View.GONE, scene.getVisibility());
        assertTrue(manager.isVisible(PriorityViewManager.PRIORITY_DRUNK_REPORT));
        // The visible drunk-report view counts as before the recommend-passenger priority.
        assertTrue(manager.hasVisibleBefore(PriorityViewManager.PRIORITY_DRIVER_RECOMMEND_PASSENGER_CARD));
        manager.dismiss(PriorityViewManager.PRIORITY_DRUNK_REPORT);
        // dismiss sets the dismissed view to GONE.
        assertEquals(View.GONE, drunk.getVisibility());
    }
}
