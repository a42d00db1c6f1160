/*
 * Checks SdkUtils helpers: gzip output that GZIPInputStream restores, short hex ids from a
 * Context, and tracking parameters added to a URL's query.
 */
package y4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    @Test
    public void gzipIdsAndTrackingParams() throws Exception {
        byte[] body = "route request".getBytes();
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(SdkUtils.gzip(body)))) {
            assertArrayEquals(body, in.readAllBytes());
        }
        // An empty input gives null rather than an empty gzip stream.
        assertNull(SdkUtils.gzip(new byte[0]));

        assertEquals("", SdkUtils.generateId(null));
        String id = SdkUtils.generateId(RuntimeEnvironment.getApplication());
        // The id is 8 to 10 lowercase hex digits; a null context gives an empty string.
        assertTrue(id, id.matches("[0-9a-f]{8,10}"));

        Uri uri = Uri.parse(SdkUtils.addTrackingParams("https://nav-api.example/navi?x=1", RuntimeEnvironment.getApplication()));
        // The existing query parameter survives alongside the added ones.
        assertEquals("1", uri.getQueryParameter("x"));
        assertEquals("android.sdk", uri.getQueryParameter("caller_id"));
        // caller_id is fixed, and log_id is longer than span_id.
        assertTrue(uri.getQueryParameter("log_id").length() > uri.getQueryParameter("span_id").length());
        // An empty URL with no context gives null.
        assertNull(SdkUtils.addTrackingParams("", null));
    }
}
