/*
 * Checks JsonUtil.copyFrom. It copies a JSON object and then puts the pair, so the pair overrides
 * an existing key, while the source stays unchanged.
 */
package xn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.Pair;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    @Test
    public void copyTakesTheSourceAndThePairLast() throws Exception {
        JSONObject source = new JSONObject().put("a", 1).put("b", "x");
        JSONObject copy = JsonUtil.copyFrom(source, new Pair<>("b", "y"));
        assertEquals(1, copy.getInt("a"));
        assertEquals("y", copy.getString("b"));
        // The source still holds x, so the put went to a separate object.
        assertEquals("x", source.getString("b"));
        // A null source gives an object holding only the pair.
        assertEquals("{\"k\":2}", JsonUtil.toJsonString(JsonUtil.copyFrom(null, new Pair<>("k", 2))));
        // A value JSON can't hold gives no copy at all.
        assertNull(JsonUtil.copyFrom(source, new Pair<>("n", Double.NaN)));
    }
}
