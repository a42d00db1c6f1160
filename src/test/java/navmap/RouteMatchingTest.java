/*
 * Checks route matching in the navmap package: binding a position fix onto a polyline route,
 * ordering matched section points along the route, and the navigation state's version tags and
 * route display names. Each test builds its own inputs, and the only shared helper builds Mercator
 * points.
 */
package navmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteMatchingTest {

    /**
     * Builds a route vertex with latitude and longitude set directly, so a route can be written as
     * a short list of coordinates.
     */
    private static DidiMapExt.Mercator m(double lat, double lng) {
        DidiMapExt.Mercator p = new DidiMapExt.Mercator();
        p.latitude = lat;
        p.longitude = lng;
        return p;
    }

    @Test
    public void fixBindsOntoRouteOrFailsWithoutOne() {
        VecRouteBindEngine bind = new VecRouteBindEngine();
        // With no route set yet, binding is expected to report index -1 and bindOk false.
        DidiMapExt.BindPos none = bind.bindPos(new LatLng(0.5, 0.1), 90f, 5f, 10f, 1L);
        assertEquals(-1, none.index);
        assertFalse(none.bindOk);

        ArrayList<DidiMapExt.Mercator> route = new ArrayList<>();
        route.add(m(0, 0));
        route.add(m(0, 1));
        route.add(m(1, 1));
        bind.setRoute(route);
        // Worked example: the fix (0.5, 1.2) lies beside the second segment, from (0,1) to (1,1),
        // so the expected index is 1 and the point lands at longitude 1.0. It sits halfway along
        // that unit segment, giving shapeOffset 0.5, and 1.5 of the route's total length of 2,
        // giving offsetRate 0.75.
        DidiMapExt.BindPos pos = bind.bindPos(new LatLng(0.5, 1.2), 0f, 5f, 10f, 2L);
        assertEquals(1, pos.index);
        assertTrue(pos.bindOk);
        assertEquals(0.5, pos.shapeOffset, 1e-9);
        assertEquals(1.0, pos.pos.longitude, 1e-9);
        assertEquals(0.75f, pos.offsetRate, 1e-6);
    }

    @Test
    public void sectionPointsOrderByIndexThenOffset() {
        SectionPoint a = new SectionPoint(new LatLng(1, 1));
        a.coorIndex = 2;
        a.shapeOffset = 0.1;
        SectionPoint b = new SectionPoint(new LatLng(1, 2));
        b.coorIndex = 1;
        b.shapeOffset = 0.9;
        SectionPoint c = new SectionPoint(new LatLng(1, 3));
        c.coorIndex = 2;
        c.shapeOffset = 0.5;
        // Matching against an empty section list leaves the coordinate index at -1.
        SectionPoint unmatched = new SectionPoint(new LatLng(5, 5)).matchToSection(new ArrayList<>());
        assertEquals(-1, unmatched.getCoorIndex());
        List<SectionPoint> list = new ArrayList<>(List.of(a, b, c, unmatched));
        // Expected order: the unmatched point with index -1 comes first, then points by coordinate
        // index, and within index 2 by shape offset, so 0.1 sorts before 0.5.
        Collections.sort(list);
        assertEquals(List.of(unmatched, b, a, c), list);
    }

    @Test
    public void navStateAndRouteNames() {
        NaviState.setMapVersion("3.2.1");
        assertEquals("3.2.1", NaviState.mapVersion);
        assertTrue(NaviState.getOsVersionTag().startsWith("A"));

        // Index 0 on the current route maps to CURRENT_ROUTE, and the default labels at indexes 1
        // and 2 map to the ROUTE_TWO and ROUTE_THREE constants. Any other label comes back
        // unchanged.
        assertEquals(RouteNames.CURRENT_ROUTE, RouteNames.getRouteName(true, 0, RouteNames.ROUTE_ONE));
        assertEquals(RouteNames.ROUTE_TWO, RouteNames.getRouteName(false, 1, "备选1"));
        assertEquals(RouteNames.ROUTE_THREE, RouteNames.getRouteName(false, 2, "备选2"));
        assertEquals("京藏高速", RouteNames.getRouteName(false, 1, "京藏高速"));
    }
}
