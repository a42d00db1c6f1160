/*
 * Sends one real call through an OkHttp client whose event listener factory wraps a delegate
 * listener. It checks that the delegate still sees callStart and callEnd, and that the CallTrace
 * attached to the request is filled with the method, status code, body size and per-stage
 * timestamps. It then builds an HttpTransactionMeasurement from those values to check how the end
 * time is derived.
 */
package q60;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import network.HttpTransactionMeasurement;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MonitoringEventListenerTest {

    @Test
    public void eventsReachTheDelegateAndStampTheCallsTrace() throws Exception {
        List<String> seen = new ArrayList<>();
        // The delegate overrides only the two call-level events, so the list shows exactly which
        // events were passed on to it.
        EventListener delegate = new EventListener() {
            @Override
            public void callStart(Call call) {
                seen.add("start");
            }

            @Override
            public void callEnd(Call call) {
                seen.add("end");
            }
        };
        // The factory receives a function that gives the delegate for each call, so the wrapping
        // listener is created per call around it.
        OkHttpClient client = new OkHttpClient.Builder()
                .eventListenerFactory(new MonitoringEventListener.RecordingFactory(call -> delegate))
                .build();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("hello"));
            CallTrace trace = new CallTrace();
            // The trace is attached as a typed tag on the request, and that is how the listener
            // finds the object to fill in during the call.
            Request request = new Request.Builder().url(server.url("/a")).tag(CallTrace.class, trace).build();
            try (Response response = client.newCall(request).execute()) {
                response.body().string();
            }
            assertEquals(List.of("start", "end"), seen);
            assertEquals(200, trace.getResponseCode());
            assertEquals("GET", trace.getMethod());
            CallRecord record = trace.getCallRecord();
            // Each of these stages must have a timestamp for a plain HTTP call to the local
            // server.
            for (int stage : new int[]{CallRecord.CONNECT_START, CallRecord.CONNECT_END, CallRecord.RESPONSE_HEADERS_END, CallRecord.CALL_END}) {
                assertNotNull("stage " + stage, record.getTimestamps().get(stage));
            }
            // The response body is "hello", so 5 bytes are counted.
            assertEquals(5L, trace.getResponseBytes());
            JSONArray timing = new JSONArray(trace.getTimingSummary());
            // The summary is a 20-element JSON array indexed by the stage constants. A stage that
            // never happened, such as the TLS handshake on plain HTTP, holds -1.
            assertEquals(20, timing.length());
            assertTrue(timing.getLong(CallRecord.CONNECT_START) >= 0);
            assertEquals(-1L, timing.getLong(CallRecord.SECURE_CONNECT_START));

            HttpTransactionMeasurement m = new HttpTransactionMeasurement(request.url().toString(), trace.getMethod(),
                    trace.getResponseCode(), 1000L, 250L, 0L, trace.getResponseBytes(), 1, "t1");
            // The end time is the start plus the duration: 1000 + 250 = 1250.
            assertEquals(1250L, m.endTime);
            assertEquals(250L, m.duration);
        }
    }
}
