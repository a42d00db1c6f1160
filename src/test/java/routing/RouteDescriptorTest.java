/*
 * Checks RouteDescriptor, which turns a Route into what navigation code reads: route points
 * without null gaps, way points from pass places, time, per-pass-point distance and ETA, and a
 * future-traffic notice with a clock time. Each test fills a Route's public fields directly, wraps
 * it and reads back. A null route gives null or fixed fallback answers from every getter.
 */
package routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import routedata.PassPlace;
import routedata.PassPointTable;
import routedata.Route;

@RunWith(RobolectricTestRunner.class)
public class RouteDescriptorTest {

    /**
     * Builds a pass place at point 0 whose coorIndex picks the coordinate in route.points used as
     * its target.
     */
    private static PassPlace place(int coorIndex, String name) {
        PassPlace p = new PassPlace();
        p.pointIndex = 0;
        p.coorIndex = coorIndex;
        p.name = name;
        return p;
    }

    @Test
    public void planViewOfARoute() {
        Route route = new Route();
        // getRoutePoints drops the null, leaving 2 points, but coorIndex still counts positions in
        // this raw 3-element list, so index 2 maps to (40.1, 116.1).
        route.points = new ArrayList<>(Arrays.asList(new LatLng(40, 116), null, new LatLng(40.1, 116.1)));
        route.passPlaces.add(place(2, "mall"));
        route.passPlaces.add(place(3, "outside"));
        // With arrivedPassPointIndex 0, the way point at pass index 0 reports hasArrived.
        route.arrivedPassPointIndex = 0;
        // Table entry for pass point 0: its 1200 comes back from getDistance and the final false
        // from isPassed.
        route.passPointTable.entries.add(new PassPointTable.Entry(0, 1200, 180, false));
        // getTime scales this by 60 for a car engine: 12 × 60 = 720.
        route.time = 12;
        route.engine = new CarEngine();
        RouteDescriptor plan = new RouteDescriptor(route);

        List<LatLng> points = plan.getRoutePoints();
        assertEquals(2, points.size());
        assertEquals(new LatLng(40.1, 116.1), points.get(1));
        List<NavigationNodeDescriptor> ways = plan.getWayPoints();
        // The way point whose index lies past the route's points is skipped.
        assertEquals(1, ways.size());
        assertEquals("mall", ways.get(0).poiName);
        assertEquals(new LatLng(40.1, 116.1), ways.get(0).targetPoint);
        assertTrue(ways.get(0).hasArrived);
        // The car engine counts minutes.
        assertEquals(720, plan.getTime());
        assertEquals(1200, plan.getPassPoint(0).getDistance());
        // No entry exists for pass point 5, so the ETA falls back to -1.
        assertEquals(-1, plan.getPassPoint(5).getEta());
        assertFalse(plan.getPassPoint(0).isPassed());
    }

    @Test
    public void futureTrafficTagGetsItsClockTime() {
        Route route = new Route();
        // The placeholder in the toast is replaced by the HH:mm clock time reached
        // futureTrafficTagETA seconds from now.
        route.futureTrafficToast = "clear by <future_traffic_tag_expect_time>";
        route.futureTrafficTag = "1";
        route.futureTrafficTagETA = "3600";
        route.futureTrafficPos = new LatLng(40, 116);
        Calendar in1h = Calendar.getInstance();
        in1h.add(Calendar.SECOND, 3600);
        FutureTrafficDescriptor d = new RouteDescriptor(route).getFutureTrafficDescriptor();
        assertEquals("clear by " + new SimpleDateFormat("HH:mm").format(in1h.getTime()), d.toastInfo);
        assertEquals("1", d.tagValue);
        // An empty tag gives no notice at all: null, even with toast, ETA and position still set.
        route.futureTrafficTag = "";
        assertNull(new RouteDescriptor(route).getFutureTrafficDescriptor());
    }

    @Test
    public void noRouteGivesEmptyAnswers() {
        // Note the differing fallbacks: time is 0, distance and arrived index are -1, toll price
        // is the string "0".
        RouteDescriptor plan = new RouteDescriptor(null);
        assertNull(plan.getRouteId());
        assertNull(plan.getRoutePoints());
        assertNull(plan.getWayPoints());
        assertNull(plan.getFutureTrafficDescriptor());
        assertEquals(0, plan.getTime());
        assertEquals(-1L, plan.getDistanceSafe());
        assertEquals(-1, plan.getArrivedPassPointIndex());
        assertEquals("0", plan.getTollChargePrice());
        assertEquals("", plan.getKeyRoadName());
    }
}
