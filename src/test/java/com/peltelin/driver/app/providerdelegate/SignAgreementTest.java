/*
 * Points the API host at a local MockWebServer and calls signAgreement with a scene and a document
 * id. It then collects the booleans the callback passes while driving the main looper. The tests
 * check the path and parameters of the request, that errno 0 yields true, and that a non-zero
 * errno or HTTP 500 yields false. tearDown resets the host to null and shuts the server down.
 */
package com.peltelin.driver.app.providerdelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.ApiHostProvider;
import com.peltelin.driver.app.providerdelegate.viewmodel.SignAgreementViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SignAgreementTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        ApiHostProvider.getInstance().setHost(null);
        server.shutdown();
    }

    private List<Boolean> sign() throws Exception {
        // The host is set on every call so that each sign request goes to this test's server.
        ApiHostProvider.getInstance().setHost(server.url("/").toString());
        final List<Boolean> results = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        new SignAgreementViewModel().signAgreement("driver_contract", "doc-7", agreed -> {
            results.add(agreed);
            return Unit.INSTANCE;
        });
        // This runs up to 100 rounds that advance the main looper by 50 ms and sleep 20 ms,
        // stopping at the first result. If nothing arrives, the list stays empty.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return results;
    }

    @Test
    public void signsAgreementOnServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":0,\"errmsg\":\"ok\"}"));
        // Comparing with List.of(true) also proves that the callback fired exactly once.
        assertEquals(List.of(true), sign());
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/dSignAgreement/index"));
        // Path and body are joined so that the parameters match whether they travel in the query
        // or in the form body.
        String sent = request.getPath() + request.getBody().readUtf8();
        assertTrue(sent, sent.contains("scene=driver_contract") && sent.contains("doc_id=doc-7"));
    }

    @Test
    public void refusedOrFailedSigningIsFalse() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errno\":1001,\"errmsg\":\"expired\"}"));
        assertEquals(List.of(false), sign());
        // Enqueued responses are served in order, so this second sign call gets the 500.
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(List.of(false), sign());
    }
}
