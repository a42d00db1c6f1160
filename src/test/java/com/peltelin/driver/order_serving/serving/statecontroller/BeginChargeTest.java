/*
 * setUp points NetRequestManager at a MockWebServer and listens for local order-changed
 * broadcasts. It stores arrived order o1 as the current order in OrderCache and enters a
 * wait-passenger state whose controller records proceed calls and a loading flag. The startOff
 * helper enqueues a reply, triggers startOff, waits for the request, then runs the main looper
 * until loading is dismissed. The tests cover errno 0 proceeding and broadcasting, a conflict
 * errno, other errors and HTTP 500 each showing a toast, and an intercept URL that opens a page
 * whose result broadcast sends the request again.
 */
package com.peltelin.driver.order_serving.serving.statecontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Begin charge of the wait-passenger state: the current order becomes dBeginCharge; the reply decides what follows. */
@RunWith(RobolectricTestRunner.class)
public class BeginChargeTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private final NormalWaitPassengerState state = new NormalWaitPassengerState();
    private Application app;
    private NOrderInfo order;
    /**
     * Set by showLoading and cleared by dismissLoading; startOff waits on it to know that the
     * reply has been handled.
     */
    private boolean loading;

    private final BroadcastReceiver changed = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Records the order id carried in the "params_oid" extra of each order-changed
            // broadcast.
            events.add("changed:" + intent.getStringExtra("params_oid"));
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        NetRequestManager.setBaseUrl(server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(changed, new IntentFilter(ServingUtil.ACTION_ORDER_CHANGED));
        order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = NOrderInfo.STATUS_ARRIVED;
        // The order is both stored and made current, because startOff sends the current order.
        OrderCache.getInstance().addOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        state.setController(new IStateController() {
            public Context getContext() {
                return app;
            }

            public void showLoading() {
                loading = true;
            }

            public void dismissLoading() {
                loading = false;
            }

            public void proceed(int fromStatus, Bundle bundle) {
                events.add("proceed:" + fromStatus);
            }
        });
        // The state is entered with no bundle before any startOff, and tearDown exits it.
        state.enter(null);
    }

    @After
    public void tearDown() throws Exception {
        state.exit();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(changed);
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        // The audio record cache singleton is cleared as well, so no record entries carry into
        // later tests.
        AudioRecordServingCacheManager.INSTANCE.clearTotalRecordCache();
        server.shutdown();
    }

    private RecordedRequest startOff(String reply) throws Exception {
        return startOff(new MockResponse().setBody(reply));
    }

    private RecordedRequest startOff(MockResponse reply) throws Exception {
        server.enqueue(reply);
        state.startOff();
        // This waits up to 5 seconds for the request to reach the server.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // After the request, this polls up to 300 rounds of idling and sleeping 10 ms until
        // dismissLoading runs.
        for (int i = 0; i < 300 && loading; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle delivers what was posted right after loading ended, such as local
        // broadcasts and toasts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading);
        return request;
    }

    @Test
    public void startOffSendsOrderAndProceedsOnZero() throws Exception {
        RecordedRequest request = startOff("{\"errno\":0,\"data\":{\"recordInfo\":{\"flag\":1}}}");
        assertEquals("/dBeginCharge", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("oid=o1"));
        // proceed is called with fromStatus 2 before the order-changed broadcast is delivered.
        assertEquals(List.of("proceed:2", "changed:o1"), events);
        // The record info lands on the order it was asked for.
        assertTrue(OrderCache.getInstance().getOrder("o1").isRecordable());
    }

    @Test
    public void conflictAndErrorsStayAndSayWhy() throws Exception {
        // This errno broadcasts the change without proceeding and shows the server's errmsg as a
        // toast.
        startOff("{\"errno\":13059,\"errmsg\":\"order changed\"}");
        assertEquals(List.of("changed:o1"), events);
        assertEquals("order changed", ShadowToast.getTextOfLatestToast());

        startOff("{\"errno\":1,\"errmsg\":\"too far\"}");
        assertEquals("too far", ShadowToast.getTextOfLatestToast());

        startOff(new MockResponse().setResponseCode(500));
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        // Only the conflict reply broadcast: the plain error and the 500 added no events.
        assertEquals(List.of("changed:o1"), events);
    }

    @Test
    public void interceptUrlOpensPageAndPageResultRetries() throws Exception {
        startOff("{\"errno\":0,\"data\":{\"intercept_url\":\"https://h.test/check\"}}");
        // The intercept URL gets "?oid=o1" appended and is opened as an activity from the
        // application.
        assertEquals("https://h.test/check?oid=o1", shadowOf(app).getNextStartedActivity().getDataString());
        // Nothing proceeds or broadcasts while the page is open.
        assertTrue(events.isEmpty());

        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        // The page's result broadcast, carrying the matching order id, makes the state send
        // dBeginCharge again.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("action_common_interrupt_result_callback1")
                .putExtra("params_oid", "o1"));
        // Local broadcasts are delivered on the main looper, so it must idle before the new
        // request arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/dBeginCharge", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
