/*
 * Checks SignMarketingViewModel's requests and an RPC service created by RpcServiceFactory against
 * a local MockWebServer. The RPC base URL comes from the rpc.base_url system property, which setUp
 * points at the server and tearDown clears. Callbacks are expected on the main looper, so await
 * advances Robolectric's main looper while polling for a result.
 */
package com.didi.payment.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.didi.payment.sign.server.bean.SignMarketingResponse;
import com.didi.payment.sign.viewmodel.SignMarketingViewModel;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ee.FreePayService;
import kotlin.Unit;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Sign-marketing and free-pay requests through the RPC stand-in, whose host setting points here. */
@RunWith(RobolectricTestRunner.class)
public class SignMarketingAndFreePayTest {
    /**
     * Each test queues the server's responses before making its request, then reads the recorded
     * request to check its URL.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Slot 0 holds what the callback received and slot 1 the looper it ran on, or the value
     * passed. await stops as soon as slot 1 is set.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws IOException {
        server.start();
        // The property is set before any view model or factory is built, so their requests reach
        // this server.
        System.setProperty("rpc.base_url", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("rpc.base_url");
        server.shutdown();
    }

    private void await(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (result[1] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Posted callbacks run only when the main looper is idled. Without this call the loop
            // would sleep until the time limit, and the callback would never run.
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void contentWithErrNoZeroArrivesElseNull() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errNo\":0,\"errMsg\":\"ok\"}"));
        SignMarketingViewModel model = new SignMarketingViewModel(RuntimeEnvironment.getApplication());
        model.requestContent(new HashMap<>(), "home", r -> {
            result[0] = r;
            result[1] = Looper.myLooper();
            return Unit.INSTANCE;
        });
        await(5000);
        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("show_content", url.queryParameter("event"));
        assertEquals("home", url.queryParameter("location"));
        assertEquals("ok", ((SignMarketingResponse) result[0]).errMsg);
        // The callback ran on the main looper even though the network call did not.
        assertSame(Looper.getMainLooper(), result[1]);

        // Slot 1 is cleared so await waits for the second callback. Slot 0 still holds the first
        // response, so the null asserted below shows the callback really ran and got null for a
        // nonzero errNo.
        result[1] = null;
        server.enqueue(new MockResponse().setBody("{\"errNo\":3}"));
        model.requestContent(new HashMap<>(), "home", r -> {
            result[0] = r;
            result[1] = Looper.myLooper();
            return Unit.INSTANCE;
        });
        await(5000);
        assertNull(result[0]);
    }

    @Test
    public void signDialogIsNotCalledOnAnError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errNo\":1}"));
        // A nonzero errNo means the callback must not be called at all, so only slot 1 is written.
        new SignMarketingViewModel(RuntimeEnvironment.getApplication()).requestSignSuccessDialog(new HashMap<>(), r -> {
            result[1] = r;
            return Unit.INSTANCE;
        });
        assertEquals("sign_result", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("event"));
        // The wait is short because nothing is expected. The check is that slot 1 stays null over
        // that window.
        await(300);
        assertNull(result[1]);
    }

    @Test
    public void freePayInfoIsTheRawBodyOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"free\":true}"));
        // A different base URL is passed here, but the request is recorded by the mock server, so
        // the system property sets the host.
        new RpcServiceFactory(RuntimeEnvironment.getApplication())
                .newRpcService(FreePayService.class, "https://pay.placeholder.example")
                .fetchInfo(Collections.singletonMap("uid", "7"), new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String value) {
                        result[0] = value;
                        result[1] = Looper.myLooper();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        result[0] = e;
                        result[1] = Looper.myLooper();
                    }
                });
        await(5000);
        // The map given to fetchInfo becomes the query string of the /freepay/info path, and
        // onSuccess receives the body text unparsed.
        assertEquals("/freepay/info?uid=7", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals("{\"free\":true}", result[0]);
        assertSame(Looper.getMainLooper(), result[1]);
    }
}
