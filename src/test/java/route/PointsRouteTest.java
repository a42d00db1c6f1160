/*
 * Checks that PointsRoute takes its first and last points as start and end and names itself with
 * the straight-line distance between them as a whole number, while a one-point route has no ends
 * and an empty name.
 */
package route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.common.map.model.LatLng;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PointsRouteTest {

    @Test
    public void endsAndStraightLineName() {
        LatLng a = new LatLng(39.90, 116.40);
        LatLng b = new LatLng(39.91, 116.40);
        // The middle point lies off the a–b line; a path through it would run about 2040 m, so a
        // name near 1111 shows only start and end are measured.
        PointsRoute route = new PointsRoute(Arrays.asList(a, new LatLng(39.905, 116.41), b));
        assertEquals(a, route.getStartPoint());
        assertEquals(b, route.getEndPoint());
        // 0.01 degree of latitude is about 1112 m
        assertEquals(1111, Integer.parseInt(route.getName()), 2);

        PointsRoute one = new PointsRoute(Collections.singletonList(a));
        assertNull(one.getStartPoint());
        assertNull(one.getEndPoint());
        assertEquals("", one.getName());
        // Identical ends give zero distance, which yields the same empty name as the one-point
        // route.
        assertEquals("", new PointsRoute(Arrays.asList(a, a)).getName());
    }
}
