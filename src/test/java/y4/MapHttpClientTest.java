/*
 * Checks MapHttpClient. It is unavailable until init; after that it posts a body with
 * Content-Encoding gzip and returns the answer bytes, or throws IOException on an error status.
 * The static client fields are reset first because they outlive a single test.
 */
package y4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapHttpClientTest {

    @Test
    public void gzippedBodyIsPostedAndTheAnswerReturned() throws Exception {
        // Clearing both fields brings the client back to its state before init.
        MapHttpClient.httpClient = null;
        MapHttpClient.initialized = false;
        assertFalse(MapHttpClient.isAvailable());
        MapHttpClient.init(RuntimeEnvironment.getApplication());
        assertTrue(MapHttpClient.isAvailable());
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[]{1, 2, 3})));
            // Answers are served in queue order: the first post gets the three bytes and the
            // second gets the 500.
            server.enqueue(new MockResponse().setResponseCode(500));
            server.start();
            byte[] body = SdkUtils.gzip("route".getBytes());
            assertArrayEquals(new byte[]{1, 2, 3}, MapHttpClient.post(server.url("/navi").toString(), body));
            RecordedRequest request = server.takeRequest();
            assertEquals("POST", request.getMethod());
            assertEquals("gzip", request.getHeader("Content-Encoding"));
            // The request body equals the bytes passed in, so the client adds the header but does
            // not compress again.
            assertArrayEquals(body, request.getBody().readByteArray());
            try {
                MapHttpClient.post(server.url("/navi").toString(), body);
                fail();
            } catch (IOException expected) {
                // A failed answer comes back as an IOException.
            }
        }
    }
}
