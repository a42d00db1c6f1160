/*
 * Tests the broad-order flow in a Robolectric app. Request hosts are read from the "host_config"
 * shared preferences, so the request tests write MockWebServer URLs there and then read each
 * request's path and query in order. The cache test uses the BroadOrderCache shared through
 * BusinessApi and, in finally, removes its listener and clears the cache so later tests start
 * empty. Other tests cover the push-type-22 receiver found through spi.ProviderLoader, the facade
 * returning that same cache, page types derived from fragment classes, the reject_type rules, and
 * a saved order too old to recover being cancelled.
 */
package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBiz;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.view.speedorder.SpeedOrderCardFragment;
import com.didi.sdk.business.core.home.util.HomeTrackUtil;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import push.PushReceiver;
import sidepage.HomeSidePageFragment;

/** Broad orders: requests to the order host, results for the cached order only, the push 22 refresh, the facade. */
@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {

    /**
     * Builds a minimal order with the given oid, push token "tok", pull type 2 and a receive time
     * of now, so it counts as fresh unless a test backdates it.
     */
    private static BroadOrder order(String oid) {
        BroadOrder order = new BroadOrder();
        order.mOid = oid;
        order.mPushToken = "tok";
        order.mPullType = 2;
        order.receiveTime = System.currentTimeMillis();
        return order;
    }

    /**
     * Drops both results, because the tests read the outgoing request from the server instead.
     */
    private static final NetRequestCallback<String> IGNORE = new NetRequestCallback<String>() {
        @Override
        public void onReceiveResponse(String reqId, String response) {
        }

        @Override
        public void onReceiveError(String reqId, BaseNetResponse response) {
        }
    };

    @Test
    public void striveGoesToOrderHostAndInviteToInviteHost() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        try {
            // commit writes synchronously, so both hosts are stored before striveOrder reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                    .putString("order", server.url("/order/").toString())
                    .putString("invite", server.url("/invite/").toString()).commit();
            BroadOrder order = order("101");
            BroadOrderBiz.striveOrder(order, null, IGNORE);
            String path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
            // A normal strive goes to the order host's dStriveOrder/index, with oid and push_token
            // in the query.
            assertTrue(path, path.startsWith("/order/dStriveOrder/index") && path.contains("oid=101") && path.contains("push_token=tok"));

            // Setting the invite flag sends the same striveOrder call to the invite host's
            // dCreateInvite path instead.
            order.mIsInvite = true;
            BroadOrderBiz.striveOrder(order, null, IGNORE);
            path = server.takeRequest(5, TimeUnit.SECONDS).getPath();
            assertTrue(path, path.startsWith("/invite/dCreateInvite"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void resultsReachListenersOnlyForTheCachedOrder() {
        BroadOrderCache cache = BusinessApi.getInstance().getBroadOrderCache();
        final List<String> seen = new ArrayList<>();
        IBroadOrderCache.IOnBroadOrderResultListener listener = new IBroadOrderCache.IOnBroadOrderResultListener() {
            @Override
            public void onStriveSuccess(BroadOrderStriveResult result) {
                seen.add("success " + result.getOrderID());
            }

            @Override
            public void onOrderRemoved(String oid) {
                seen.add("removed " + oid);
            }
        };
        cache.addOnBroadOrderResultListener(listener);
        try {
            cache.setOrder(order("7"));
            // A result for order 8 does not match the cached order 7, so it is dropped. The two
            // results for 7 then arrive as success and removed, in that order.
            cache.postResultStriveSucceed(new BroadOrderStriveResult("8"));
            cache.postResultStriveSucceed(new BroadOrderStriveResult("7"));
            cache.postResultOrderStrived(new BroadOrderStriveResult("7"));
            assertEquals("[success 7, removed 7]", seen.toString());

            // push 22, as the push center hands it on, refreshes the cached order without a payload
            PushReceiver receiver = null;
            // The loop scans every loaded receiver and keeps the last one whose message type is
            // 22.
            for (PushReceiver r : spi.ProviderLoader.load(PushReceiver.class)) {
                if (r.getMsgType() == 22) {
                    receiver = r;
                }
            }
            assertNotNull(receiver);
            // A null message is handed on; afterwards the cache still holds order 7.
            receiver.handleMsg(null);
            assertEquals("7", cache.getOrder().mOid);
        } catch (Exception e) {
            // Any exception from the receiver becomes an AssertionError, so the test fails while
            // finally still cleans the shared cache.
            throw new AssertionError(e);
        } finally {
            cache.removeResultListener(listener);
            // Clearing leaves the shared cache empty for the other tests.
            cache.clear();
        }
    }

    @Test
    public void facadeFindsProviderAndPageTypesFollowIt() {
        BroadOrderBusinessService service = BroadOrderBusinessService.getInstance();
        // The facade hands out the very instance that BusinessApi holds, not a copy.
        assertSame(BusinessApi.getInstance().getBroadOrderCache(), service.getCache());
        assertEquals("broadorder_speed", HomeTrackUtil.getPageType(new SpeedOrderCardFragment()));
        assertEquals("home_side_page", HomeTrackUtil.getPageType(new HomeSidePageFragment()));
        // A fragment class with no mapping falls back to "unknown".
        assertEquals("unknown", HomeTrackUtil.getPageType(new Fragment()));
    }

    @Test
    public void rejectTypeFollowsGrabAndManualRules() throws Exception {
        MockWebServer server = new MockWebServer();
        // Three replies are queued, one for each of the three rejects below.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        }
        server.start();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("host_config", Context.MODE_PRIVATE).edit()
                    .putString("order", server.url("/").toString()).commit();
            BroadOrder assigned = order("201");
            // A non-grab order rejected with false sends reject_type=2. A grab order sends 1 when
            // rejected with true and 0 with false.
            BroadOrderBiz.rejectOrder(assigned, false, null);
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("reject_type=2"));
            BroadOrder grab = order("202");
            grab.mIsGrab = true;
            BroadOrderBiz.rejectOrder(grab, true, null);
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("reject_type=1"));
            BroadOrderBiz.rejectOrder(grab, false, null);
            assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("reject_type=0"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void expiredSavedOrderIsNotRecovered() {
        BroadOrderCache cache = BroadOrderManager.getInstance().getCache();
        BroadOrder expired = order("301");
        // Backdating the receive time by 60_000 ms against an mExpireTime of 1_000 makes
        // recoverOrder treat the saved order as expired.
        expired.receiveTime = System.currentTimeMillis() - 60_000;
        expired.mExpireTime = 1_000;
        // The order is stored as Gson JSON under the key "order" in the cache's store, where
        // recoverOrder looks for it.
        cache.store.putString("order", new com.google.gson.Gson().toJson(expired));
        final List<String> outcome = new ArrayList<>();
        BroadOrderManager.getInstance().recoverOrder(new com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider.RecoveryCallback() {
            public void onRecovered() {
                outcome.add("recovered");
            }

            public void onTimeout() {
                outcome.add("timeout");
            }

            public void onCancelled() {
                outcome.add("cancelled");
            }
        });
        // The callback has already run when recoverOrder returns: only onCancelled fired, with
        // neither recovered nor timeout, and the cache ended up empty.
        assertEquals("[cancelled]", outcome.toString());
        assertTrue(cache.isEmpty());
    }
}
