/*
 * Checks SignUtils: query parsing, reading the SignParam segment from a URL, request signing that
 * gives the same result whatever the JSON key order, and a key-sorted form of a JSON body.
 */
package z0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.didichuxing.foundation.net.http.HttpMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void queryValuesKeepTheirEqualsAndEmptySegmentsAreDropped() {
        // Only the first = splits key from value, the empty segment between && is skipped, and a
        // key with no = maps to an empty string.
        Map<String, Object> map = SignUtils.parseQuery("a=x=y&&b");
        assertEquals(Map.of("a", "x=y", "b", ""), map);
    }

    @Test
    public void signParamOfTheUrlIsSignedWithTheBody() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // This call is made before ANDROID_ID is set and with a param lacking SignParam, and it
        // gives the text empty.
        assertEquals("empty", SignUtils.signRequest("a=1", null, HttpMethod.GET, true, "d1"));
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "dev1");
        String url = "http://localhost/SignParam=" + java.net.URLEncoder.encode("{\"oid\":\"1\"}");
        String param = SignUtils.extractSignParam(url);
        // The segment comes back still URL-encoded, including the SignParam= prefix.
        assertEquals("SignParam=%7B%22oid%22%3A%221%22%7D", param);
        String post = SignUtils.signRequest(param, "{\"b\":1,\"a\":{\"d\":2,\"c\":3}}", HttpMethod.POST, true, "d1");
        String sameBodyReordered = SignUtils.signRequest(param, "{\"a\":{\"c\":3,\"d\":2},\"b\":1}", HttpMethod.POST, true, "d1");
        // Same keys and values in a different order, nested level included, give the same
        // signature.
        assertEquals(post, sameBodyReordered);
        // A different body changes the signature.
        assertNotEquals(post, SignUtils.signRequest(param, "{\"b\":2}", HttpMethod.POST, true, "d1"));
        // Keys are sorted at every level: b,a becomes a,b and the nested d,c becomes c,d.
        assertEquals("{\"a\":{\"c\":3,\"d\":2},\"b\":1}", SignUtils.sortJsonBody("{\"b\":1,\"a\":{\"d\":2,\"c\":3}}"));
    }
}
