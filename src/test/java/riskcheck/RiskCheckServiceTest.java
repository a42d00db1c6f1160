/*
 * Calls the risk-check RPC through a service built by the factory against a mock server. It checks
 * the HTTP method, path, content type and JSON body of the request, and that the callback gets the
 * raw response text on the main looper. It then checks that the requester holder is a singleton
 * that needs a context only when it is first created.
 */
package riskcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdkconfig.SdkConfig;
import velsaza.ApiUrls;
import velsaza.VelsaZaRequesterHolder;

@RunWith(RobolectricTestRunner.class)
public class RiskCheckServiceTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Slot 0 holds the callback's value or exception, and slot 1 holds the looper the callback ran
     * on.
     */
    private final Object[] result = new Object[2];

    @After
    public void tearDown() throws IOException {
        // The custom host is static, so it is cleared here or later tests would still aim at this
        // server.
        SdkConfig.custom_host = null;
        server.shutdown();
    }

    @Test
    public void checkRiskPostsJsonAndHandsTheRawBodyToTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0}"));
        server.start();
        // ApiUrls.getHost is expected to return this custom host, which points the service at the
        // mock server.
        SdkConfig.custom_host = server.url("/").toString();
        new RpcServiceFactory(RuntimeEnvironment.getApplication())
                .newRpcService(RiskCheckService.class, ApiUrls.getHost())
                .checkRisk("one", 7, "tok", "{}", Collections.singletonMap("v", "1"), new RpcService.Callback<String>() {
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
        // Waits up to 5 seconds, idling the main looper on each pass, so a callback posted to the
        // main thread can run.
        long end = System.currentTimeMillis() + 5000;
        while (result[1] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        // The map argument turns into the query string v=1 on the endpoint path.
        assertEquals("/sec/risk-gateway/common/dd_carface_check_sdk_jalnovel?v=1", request.getPath());
        assertEquals("application/json; charset=utf-8", request.getHeader("Content-Type"));
        // oneId and bizCode come from the first two arguments and are sent in the JSON body.
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("one", body.getString("oneId"));
        assertEquals(7, body.getInt("bizCode"));
        // The callback gets the body exactly as the server sent it, not parsed.
        assertEquals("{\"errno\":0}", result[0]);
        assertSame(Looper.getMainLooper(), result[1]);

        VelsaZaRequesterHolder holder = VelsaZaRequesterHolder.getInstance(RuntimeEnvironment.getApplication());
        assertNotNull(holder.getRequester());
        // Once the holder exists, a null context returns the same instance.
        assertSame(holder, VelsaZaRequesterHolder.getInstance(null));
    }
}
