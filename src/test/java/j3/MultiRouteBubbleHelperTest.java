/*
 * Tests the helper that draws comparison bubbles for alternative routes and pushes segment data to
 * route lines. A dynamic proxy implements the navigation engine from a map of answers. The map
 * object and the route lines record what the helper drew or refreshed, and the tests read them
 * back.
 */
package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.outer.navigation.NavigationManager;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.RouteLine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ca.NaviRoute;
import routedata.Route;
import routing.RouteDescriptor;

@RunWith(RobolectricTestRunner.class)
public class MultiRouteBubbleHelperTest {

    /**
     * The road name is stored in distanceInfo, and in the bubble text a comma in it shows up as &,
     * so X,Y becomes X&Y.
     */
    private static RouteDescriptor route(String id, String roadName) {
        Route r = new Route();
        r.routeId = id;
        r.distanceInfo = roadName;
        return new RouteDescriptor(r);
    }

    /** An engine answering from the map by method name and route id. */
    private static NaviEngine engine(final String currentId, final Map<String, Object> answers) {
        // getCurrentRoute returns a second proxy whose methods all return the current id, or
        // returns null when no id is given.
        return (NaviEngine) Proxy.newProxyInstance(NaviEngine.class.getClassLoader(), new Class<?>[]{NaviEngine.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getCurrentRoute")) {
                        return currentId == null ? null : Proxy.newProxyInstance(NaviRoute.class.getClassLoader(),
                                new Class<?>[]{NaviRoute.class}, (p, m, a) -> currentId);
                    }
                    // The lookup tries method:firstArg first and falls back to the bare method
                    // name, so per-route answers override shared ones. Unknown keys return null.
                    Object v = answers.get(method.getName() + (args == null ? "" : ":" + args[0]));
                    if (v == null) {
                        v = answers.get(method.getName());
                    }
                    return v;
                });
    }

    @Test
    public void alternativeRoutesGetComparisonBubbles() {
        DidiMap map = new DidiMap();
        NavigationManager navi = new NavigationManager(map, new ArrayList<RouteLine>());
        Map<String, Object> a = new HashMap<>();
        a.put("getRouteType", 2);
        a.put("getRouteList", Arrays.asList(route("1", "Main"), route("2", "X,Y")));
        // Route 1 is current; route 2 takes 420 s against 600 s, which is 180 s less and shows in
        // the bubble as 3 minutes faster.
        a.put("getRouteRemainingTime:1", 600);
        a.put("getRouteRemainingTime:2", 420);
        a.put("getRouteDistance:1", 5000L);
        a.put("getRouteDistance:2", 4500L);
        a.put("getRouteTrafficLights:1", 3);
        a.put("getRouteTrafficLights:2", 5);
        a.put("getRouteTrafficCount", 0);
        a.put("isChargeRoute", false);
        a.put("getRouteTag:2", "tag");
        new MultiRouteBubbleHelper(navi, engine("1", a)).refreshMultiRouteMarkers();
        Map<Long, TextLableOnRoute> bubbles = map.getRouteBubbleManager().getBubbles();
        // Only the alternative route 2 gets a bubble, keyed by its numeric id.
        assertEquals(1, bubbles.size());
        // -500 is 4500 minus 5000 metres, and the route's tag follows the road names.
        assertEquals("快3分钟,X&Y,tag;2;,-500,2,0", bubbles.get(2L).name);

        // Without a current route nothing is drawn, and nothing throws.
        new MultiRouteBubbleHelper(navi, engine(null, a)).refreshMultiRouteMarkers();
        assertEquals(1, bubbles.size());
    }

    @Test
    public void segmentsGoToTheRouteWithThatId() {
        // Both lines carry id 7, and only the first match takes the segment update.
        RouteLine first = new RouteLine(7);
        RouteLine second = new RouteLine(7);
        // The green set here must appear as the first line's first color after the update.
        first.getOptions().setColorArrays(1, new int[][]{{0}, {0xFF00FF00}});
        NavigationManager navi = new NavigationManager(new DidiMap(), Arrays.asList(new RouteLine(3), first, second));
        MultiRouteBubbleHelper helper = new MultiRouteBubbleHelper(navi, engine("1", new HashMap<>()));
        ArrayList<Integer> segments = new ArrayList<>(Arrays.asList(0, 10));
        ArrayList<Integer> arrows = new ArrayList<>(Arrays.asList(1, 2));
        helper.updateRouteSegments("7", segments, arrows);
        assertEquals(arrows, first.getOptions().getSegmentIndexes());
        assertEquals(0xFF00FF00, first.getColors()[0]);
        assertEquals(0, second.getRefreshCount());
        // updateAllRoutes refreshes every line with that id, so second is refreshed once and first
        // a second time; the line with id 3 is untouched.
        helper.updateAllRoutes("7", segments, arrows);
        assertEquals(1, second.getRefreshCount());
        assertEquals(2, first.getRefreshCount());
        // Expected minutes: 0 s gives 1, 59 s gives 1, 125 s gives 2, and -1 s gives 0.
        assertEquals(1, helper.toMinutes(0));
        assertEquals(2, helper.toMinutes(125));
        assertEquals(0, helper.toMinutes(-1));
        assertTrue(helper.toMinutes(59) == 1);
    }
}
