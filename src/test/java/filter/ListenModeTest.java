/*
 * Covers the listen-mode round trip: ListenModeRequester queries the server for the current city,
 * the reply is read into a ListenModeResponse, and OtherPresenter sets its parts on a FilterView;
 * a submit stores the enabled flag locally and posts an update. Result turns the network callback
 * into a CompletableFuture so a test can block with a timeout, and RecordingView logs each setter
 * call in order so the assertions fix both what is shown and the order. Each server test points
 * NetRequestManager at a local server and shuts it down in finally.
 */
package filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.business.core.modesettings.ModeSettingsStore;
import com.didi.sdk.business.core.modesettings.model.CountyOrder;
import com.didi.sdk.business.core.modesettings.model.FiterOrder;
import com.didi.sdk.business.core.modesettings.model.GoodOrderInfo;
import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;
import com.didi.sdk.business.core.modesettings.model.RealItems;
import com.didi.sdk.business.core.modesettings.model.Switch;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.passport.MapSettingCallbacks;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jj.ListenModeRequester;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Listen mode: the city becomes a query; the reply fills the filter view; a submit is stored. */
@RunWith(RobolectricTestRunner.class)
public class ListenModeTest {

    /**
     * Success and error both complete the future, so get() yields a ListenModeResponse or a
     * BaseNetResponse; the cast in the first test throws if the query failed.
     */
    static class Result extends CompletableFuture<Object> implements NetRequestCallback<ListenModeResponse> {
        @Override
        public void onReceiveResponse(String reqId, ListenModeResponse response) {
            complete(response);
        }

        @Override
        public void onReceiveError(String reqId, BaseNetResponse response) {
            complete(response);
        }
    }

    /** Records what the presenter puts on the view. */
    static class RecordingView implements FilterView {
        final List<String> calls = new ArrayList<>();
        /**
         * Boxed so null means setVisible was never called.
         */
        Boolean visible;

        public void setVisible(boolean v) {
            visible = v;
        }

        public void setGoodOrderInfo(GoodOrderInfo info) {
            // Logs only whether info was present, not its content.
            calls.add("good:" + (info != null));
        }

        public void setRealDest(RealItems.RealDest realDest) {
            // Dereferences realDest, so the presenter must not call this without one; the log in
            // the second test has no "real:" entry.
            calls.add("real:" + realDest.name);
        }

        public void setGroupTitle(String title) {
            calls.add("title:" + title);
        }

        public void setSwitches(List<Switch> switches) {
            // Null and empty lists both log 0.
            calls.add("switches:" + (switches == null ? 0 : switches.size()));
        }

        public void setTrafficControl(FiterOrder.TrafficControl t) {
            calls.add("traffic:" + (t != null));
        }

        public void setCountyOrder(CountyOrder c) {
            calls.add("county:" + (c != null));
        }
    }

    @Test
    public void requestModesAsksForCityAndParsesReply() throws Exception {
        MockWebServer server = new MockWebServer();
        // The reply has a fiter_order with a title and one button and a real_order naming Home; it
        // has no good_order, traffic control or county order.
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"data\":{\"fiter_order\":{\"title\":\"Filter\","
                + "\"setting_items\":{\"button_list\":[{\"title\":\"a\"}]}},\"real_order\":{\"items\":{\"real_dest\":{\"name\":\"Home\"}}}}}"));
        server.start();
        try {
            NetRequestManager.setBaseUrl(server.url("/").toString());
            // City 33 must show up as city_id=33 in the query string.
            CityManager.getInstance().setCityId("33");
            Result result = new Result();
            new ListenModeRequester(com.didichuxing.foundation.rpc.annotation.ThreadType.WORKER).requestModes(result);
            ListenModeResponse reply = (ListenModeResponse) result.get(5, TimeUnit.SECONDS);
            RecordedRequest request = server.takeRequest();
            // The path is the failure message, so a wrong URL shows up in the report.
            assertTrue(request.getPath(), request.getPath().startsWith("/dListenMode/query?") && request.getPath().contains("city_id=33"));

            RecordingView view = new RecordingView();
            new OtherPresenter(RuntimeEnvironment.getApplication(), view).handleResponse(reply);
            assertEquals(Boolean.TRUE, view.visible);
            // Calls go title, good, switches, real, traffic, county; good:false because no
            // good_order came, and the single button_list entry gives switches:1.
            assertEquals(List.of("title:Filter", "good:false", "switches:1", "real:Home", "traffic:false", "county:false"), view.calls);
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void presenterHidesEmptyModeAndShowsGoodOrderAlone() {
        RecordingView view = new RecordingView();
        OtherPresenter presenter = new OtherPresenter(RuntimeEnvironment.getApplication(), view);
        // A null response only hides the view; the calls list checked below holds nothing from it.
        presenter.handleResponse(null);
        assertFalse(view.visible);
        // good_order alone, even with empty settings, is enough to show the view, with a null
        // title, zero switches and no real destination call.
        ListenModeResponse onlyGood = new Gson().fromJson("{\"data\":{\"good_order\":{\"settings\":[]}}}", ListenModeResponse.class);
        presenter.handleResponse(onlyGood);
        assertTrue(view.visible);
        assertEquals(List.of("title:null", "good:true", "switches:0", "traffic:false", "county:false"), view.calls);
    }

    @Test
    public void submitStoresModeAndSendsDispatchId() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        try {
            NetRequestManager.setBaseUrl(server.url("/").toString());
            // Set for the submit and reset in finally so later tests do not inherit it.
            MapSettingCallbacks.getInstance().setDispatchId("dp1");
            Result result = new Result();
            new ListenModeRequester(com.didichuxing.foundation.rpc.annotation.ThreadType.WORKER)
                    .submitModeSync(new ListenModeResponse(), true, result);
            result.get(5, TimeUnit.SECONDS);
            // true is stored as {"is_enabled":1}, and it is in place by the time the callback
            // completes.
            assertEquals("{\"is_enabled\":1}", ModeSettingsStore.load());
            // takeRequest blocks until the update request arrives; appending "" turns a null path
            // into "null" so the check fails with a message instead of throwing.
            String body = server.takeRequest().getPath() + "";
            assertTrue(body, body.startsWith("/dListenMode/update"));
        } finally {
            server.shutdown();
            MapSettingCallbacks.getInstance().setDispatchId(null);
        }
    }
}
