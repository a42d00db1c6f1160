/*
 * Drives HttpRequestCaller.DefaultImpl against a local server holding two queued replies. The
 * first call must send the request's headers and expose the 200 status, the body stream and the
 * response headers; the second, built with null headers, meets the 404 and must give null instead
 * of a response.
 */
package ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cc.HttpRequest;
import cc.HttpResponse;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestCallerTest {
    @Test
    public void okGivesTheBodyWithHeadersAnythingElseGivesNull() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Replies go out in the order they are queued, so the first execute gets this 200 and
            // the second gets the 404.
            server.enqueue(new MockResponse().setBody("<html/>").setHeader("Content-Type", "text/html"));
            server.enqueue(new MockResponse().setResponseCode(404));
            HttpRequestCaller caller = new HttpRequestCaller.DefaultImpl();
            String url = server.url("/page").toString();
            HttpResponse ok = caller.execute(new HttpRequest(url, Map.of("X-Id", "7")));
            assertEquals("7", server.takeRequest().getHeader("X-Id"));
            assertEquals(200, ok.getStatusCode());
            assertEquals("<html/>", new String(ok.getBody().readAllBytes()));
            assertEquals("text/html", ok.getHeaders().get("Content-Type"));
            assertNull(caller.execute(new HttpRequest(url, null)));
        }
    }
}
