/*
 * Checks that DriverParams maps driver source types to route source types. It also checks that
 * IdGenerator gives distinct ids of 32 lowercase hex digits, the length and form of an MD5 digest.
 */
package y3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.v2.pb.order_route_api_proto.SourceType;
import com.didi.navi.outer.json.DriverRouteParamReq.DriverSourceType;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteRequestIdsTest {

    @Test
    public void sourceCodesMapToRouteSourceTypes() {
        // The last constructor argument is the source type read back through getSourceType; extra
        // info defaults to an empty string.
        DriverParams p = new DriverParams("t", "s", "u", "1.0", "1", 260, 2, "d", "dt", DriverSourceType.HONGHU);
        assertEquals(SourceType.SourceTypeHonghu, p.getSourceType());
        assertEquals("", p.getExtraInfo());
        assertEquals(SourceType.SouceTypeKeQi, DriverParams.toSourceType(DriverSourceType.KEQI));
        assertEquals(SourceType.SourceTypeDefault, DriverParams.toSourceType(DriverSourceType.DEFAULT));
        // Built without arguments there is no source type to map, so null comes back.
        assertNull(new DriverParams().getSourceType());
    }

    @Test
    public void generatedIdsAreMd5AndDistinct() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            String id = IdGenerator.generate();
            assertTrue(id, id.matches("[0-9a-f]{32}"));
            ids.add(id);
        }
        // All 50 ids differ, so the set holds 50.
        assertEquals(50, ids.size());
    }
}
