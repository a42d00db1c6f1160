/*
 * Exercises NetworkHelper's static post and get against a local server with two queued bodies.
 * Each must return the raw response bytes; post must send its byte array as a POST body and get
 * must issue a GET. Replies are matched to requests by order, so post has to run first.
 */
package f7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class NetworkHelperTest {

    @Test
    public void postAndGetReturnBodyBytes() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("route"));
            server.enqueue(new MockResponse().setBody("traffic"));
            server.start();

            byte[] posted = NetworkHelper.post(server.url("/navi/v1/route/").toString(), new byte[]{1, 2, 3});
            assertArrayEquals("route".getBytes(), posted);
            RecordedRequest req = server.takeRequest();
            assertEquals("POST", req.getMethod());
            // The body arrives byte for byte, without any encoding added.
            assertArrayEquals(new byte[]{1, 2, 3}, req.getBody().readByteArray());

            assertArrayEquals("traffic".getBytes(), NetworkHelper.get(server.url("/tile").toString()));
            assertEquals("GET", server.takeRequest().getMethod());
        }
    }
}
