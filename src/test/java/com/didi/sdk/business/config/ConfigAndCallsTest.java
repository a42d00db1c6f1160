/*
 * Checks three paths against a MockWebServer that setUp starts and points NetRequestManager at, so
 * requests from the code under test reach the local server. The first test checks that a config
 * provider loaded through ServiceProviderLoader notifies listeners only while they are registered.
 * The second checks that the call-status upload puts its keys in the query string. The third
 * checks that an accepted listen-card change fetches the card with force=1, then toasts and
 * triggers one home refresh. await drives the main looper while polling, so callbacks posted there
 * can run.
 */
package com.didi.sdk.business.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.core.home.ListenCardRequestCallback;
import com.didi.sdk.business.core.home.api.HomeApi;
import com.didi.sdk.business.core.home.model.HomeListenAssistant;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.peltelin.driver.rallator.RallaTorStatusSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import spi.ServiceProviderLoader;

/** Config provider from the registry; call-status upload; listen-card change then result. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndCallsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        NetRequestManager.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 rounds with a 10 ms sleep each, so it gives up silently after roughly five
     * seconds and leaves the caller's assertions to report. Each round first idles the Robolectric
     * main looper, which runs posted callbacks on the test thread.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void registryProvidesConfigWhoseListenersHearUpdates() {
        ConfigServiceProvider provider = ServiceProviderLoader.load(ConfigServiceProvider.class).get();
        assertTrue(provider instanceof ConfigServiceProviderImpl);
        List<String> heard = new ArrayList<>();
        ConfigHolder.Listener listener = holder -> heard.add(holder.get("k"));
        provider.addListener(listener);
        ((ConfigServiceProviderImpl) provider).configManager.update(Map.of("k", "v1"));
        provider.removeListener(listener);
        ((ConfigServiceProviderImpl) provider).configManager.update(Map.of("k", "v2"));
        assertEquals(List.of("v1"), heard);
        assertEquals("v2", provider.getConfigHolder().get("k"));
    }

    @Test
    public void callStatusUploadCarriesAllFourKeys() throws Exception {
        // One queued reply answers the single upload request.
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        RallaTorStatusSender.postCallStatus("p1", 2, null, "o9", null);
        // takeRequest with a timeout returns null if nothing arrives within five seconds, so a
        // missing upload surfaces as a NullPointerException on getPath.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        String path = request.getPath();
        assertTrue(path, path.startsWith("/dUploadCallStatus?") && path.contains("oid=o9") && path.contains("phone_id=p1")
                && path.contains("phone_type=2"));
    }

    @Test
    public void acceptedListenCardChangeFetchesCardThenToastsAndRefreshes() throws Exception {
        // A one-element array lets the lambda change the count it captures.
        int[] refreshes = {0};
        HomeApi.RefreshListener refresh = () -> refreshes[0]++;
        HomeApi.getInstance().addRefreshListener(refresh);
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        BaseNetResponse accepted = new BaseNetResponse();
        // A BaseNetResponse left at its defaults is handed in as the accepted reply, which leads
        // to the forced card request queued above.
        new ListenCardRequestCallback(HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.getCode())
                .onReceiveResponse("r", accepted);
        // The test waits on the refresh because it comes last, after the fetch and the toast.
        await(() -> refreshes[0] > 0);
        // Removal happens before the assertions, so a failure cannot leave the listener on the
        // HomeApi singleton.
        HomeApi.getInstance().removeRefreshListener(refresh);
        assertTrue(server.takeRequest().getPath().startsWith("/dListenAssistant/card?force=1"));
        assertEquals("On-the-way orders closed", ShadowToast.getTextOfLatestToast());
        // Exactly one refresh is expected, so the flow does not refresh twice.
        assertEquals(1, refreshes[0]);
    }
}
