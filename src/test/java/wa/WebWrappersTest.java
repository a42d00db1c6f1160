/*
 * Checks the wrappers over platform WebView objects. WebResponseImpl forwards reads and writes to
 * the WebResourceResponse it holds. When built around null, WebResponseImpl and
 * ClientCertRequestImpl answer with -1 or null instead.
 */
package wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.webkit.WebResourceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebWrappersTest {

    @Test
    public void responseWrapperReadsAndWritesThePlatformResponse() {
        WebResourceResponse platform = new WebResourceResponse("text/html", "utf-8", null);
        WebResponseImpl response = new WebResponseImpl(platform);
        // Setters write through to the platform object, which the asserts below read directly.
        response.setStatusCodeAndReasonPhrase(404, "Not Found");
        response.setMimeType("application/json");
        response.setResponseHeaders(Collections.singletonMap("X-A", "1"));
        ByteArrayInputStream data = new ByteArrayInputStream(new byte[]{1});
        response.setData(data);
        assertEquals(404, platform.getStatusCode());
        assertEquals("Not Found", response.getReasonPhrase());
        assertEquals("application/json", platform.getMimeType());
        assertEquals("1", response.getResponseHeaders().get("X-A"));
        // The stream comes back as the same instance that was set.
        assertSame(data, response.getData());
        assertSame(platform, response.getWrappedResponse());
        // Without a platform object every read is empty.
        WebResponseImpl none = new WebResponseImpl(null);
        assertEquals(-1, none.getStatusCode());
        assertNull(none.getEncoding());
    }

    @Test
    public void certificateRequestWithoutPlatformRequestIsEmpty() {
        ClientCertRequestImpl request = new ClientCertRequestImpl(null);
        assertEquals(-1, request.getPort());
        assertNull(request.getHost());
        assertNull(request.getPayload());
        // proceed and cancel must not throw when there is no platform request to forward to.
        request.proceed();
        request.cancel();
    }
}
