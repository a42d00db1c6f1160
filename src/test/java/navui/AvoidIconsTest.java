/*
 * Drives PriteTiaIconController against an in-memory map to check how off-route avoid icons are
 * drawn, shown and reported. setUp wires a map whose scale level comes from a mutable array, a
 * settings proxy that answers every call with the night flag, and an engine proxy that only hands
 * out a route downloader carrying the order fields. The recorded events are expected to carry that
 * order id. Tests fill the PriteTiaDataStore, call refreshData, then inspect bubbles, polylines
 * and recorded tracker events. tearDown clears the static icon resource map that setUp fills, so
 * entries do not leak into other tests.
 */
package navui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.base.bubble.outroute.RouteAvoidDataCenter;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Polyline;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.sdk.business.api.OmegaTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import j3.NaviEngine;
import mapsetting.MapSettingApi;
import navigation.MapHost;
import pritetia.PriteTiaDataStore;
import pritetia.PriteTiaIconController;

/** Off-route avoid icons: bubbles and segment lines on the map, scale 15-20, clicks and reports. */
@RunWith(RobolectricTestRunner.class)
public class AvoidIconsTest {
    /**
     * One-element arrays let the anonymous map and the proxies read values that a test changes
     * later, such as the scale level for each step of the loop.
     */
    private final int[] scale = {16};
    private final boolean[] night = {false};
    private final DidiMap map = new DidiMap() {
        @Override
        public int getScaleLevel() {
            return scale[0];
        }
    };
    private final PriteTiaDataStore store = new PriteTiaDataStore();
    private PriteTiaIconController controller;

    @Before
    public void setUp() {
        // Only icon types 3 and 5 get a resource here; the first test expects an entry of type 99
        // to draw nothing.
        RouteAvoidDataCenter.iconResMap.put(3, "event");
        RouteAvoidDataCenter.iconResMap.put(5, "hint");
        // Every settings method answers with the current night flag, whichever one the controller
        // asks.
        MapSettingApi settings = (MapSettingApi) Proxy.newProxyInstance(MapSettingApi.class.getClassLoader(),
                new Class<?>[]{MapSettingApi.class}, (p, m, a) -> night[0]);
        MapHost host = new MapHost() {
            @Override
            public DidiMap getDidiMap() {
                return map;
            }

            @Override
            public MapSettingApi getMapSettings() {
                return settings;
            }
        };
        DriverRouteParamReq req = new DriverRouteParamReq();
        req.cityId = "1";
        req.orderId = "o1";
        req.orderStage = 4;
        RouteDownloader downloader = new RouteDownloader() {
            @Override
            public DriverRouteParamReq doParamGet() {
                return req;
            }
        };
        // Only getRouteDownloader returns something, and every other engine call yields null.
        NaviEngine engine = (NaviEngine) Proxy.newProxyInstance(NaviEngine.class.getClassLoader(),
                new Class<?>[]{NaviEngine.class}, (p, m, a) -> m.getName().equals("getRouteDownloader") ? downloader : null);
        controller = new PriteTiaIconController(host, engine, RuntimeEnvironment.getApplication(), store);
        OmegaTracker.getInstance().clearRecordedEvents();
    }

    @After
    public void tearDown() {
        RouteAvoidDataCenter.iconResMap.clear();
    }

    /**
     * Builds an avoid entry at a fixed point with a two-point segment, which serves as the
     * geometry for both the bubble and the line.
     */
    private static NavRouteAvoidInterInfo info(long id, int type, int explain) {
        NavRouteAvoidInterInfo i = new NavRouteAvoidInterInfo();
        i.iconId = id;
        i.iconType = type;
        i.explainType = explain;
        i.iconPosition = new LatLng(39.9, 116.3);
        i.geos = Arrays.asList(new LatLng(39.9, 116.3), new LatLng(39.91, 116.31));
        return i;
    }

    private List<Bubble> bubbles() {
        return new ArrayList<>(map.getBubbleManager().getBubbles());
    }

    @Test
    public void drawsIconsHidesLinesOutsideScaleAndReportsClicks() {
        NavRouteAvoidInterInfo aoi = info(13, 3, 1);
        aoi.aoi = true;
        // Of the five entries, only ids 11 and 12 are expected to draw. The aoi entry, the unknown
        // type 99 and the null entry add no bubble, and only two show events are recorded.
        store.setAvoidInfoList(Arrays.asList(info(11, 3, 1), info(12, 5, 1), aoi, info(14, 99, 1), null));
        controller.refreshData();
        assertFalse(store.hasUpdate());
        assertEquals(2, bubbles().size());
        List<Polyline> lines = map.getPolylines();
        // Expected widths: the type-3 line is 15 and the type-5 line is 6.
        assertEquals(15f, lines.get(0).getOptions().getWidth(), 0f);
        assertEquals(6f, lines.get(1).getOptions().getWidth(), 0f);
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals(2, events.size());
        assertEquals("ontheway", events.get(0).attrs.get("stage"));
        assertEquals("o1", events.get(0).attrs.get("order_id"));
        assertEquals("3", events.get(0).attrs.get("icon_type"));

        controller.refreshData(); // nothing new: nothing redrawn
        assertEquals(2, map.getPolylines().size());
        assertEquals(2, OmegaTracker.getInstance().getRecordedEvents().size());

        // Line visibility per level: 15 and 20 fall inside the shown range, while 14 and 21 fall
        // outside. A negative level is expected to leave the lines shown.
        for (int level : new int[]{14, 15, 20, 21, -1}) {
            scale[0] = level;
            controller.onScaleChange();
            boolean shown = level == 15 || level == 20 || level < 0;
            assertEquals("level " + level, shown, lines.get(0).isVisible());
            assertEquals("level " + level, shown, lines.get(1).isVisible());
        }

        // Clicking the first drawn icon opens the detail for id 11 and adds a click event as the
        // third recorded event.
        controller.drawList.get(0).onClick();
        assertEquals(11, map.getAvoidInfoController().getShownDetail().getIconId());
        assertEquals(report.PriteTiaReporter.EVENT_CLICK, OmegaTracker.getInstance().getRecordedEvents().get(2).id);
    }

    @Test
    public void selectionDayNightExplainTypeAndTeardown() {
        // An entry with id 0 and explain type 3 covers both the bubble-only case and the
        // non-clickable case checked below.
        NavRouteAvoidInterInfo noId = info(0, 5, 3);
        store.setAvoidInfoList(Arrays.asList(info(11, 3, 1), info(12, 5, 1), noId));
        controller.refreshData();
        // explain type 3 road hints get a bubble only
        assertEquals(3, bubbles().size());
        assertEquals(2, map.getPolylines().size());

        // an icon without id is not clickable: no detail, no report
        OmegaTracker.getInstance().clearRecordedEvents();
        controller.drawList.get(2).onClick();
        assertNull(map.getAvoidInfoController().getShownDetail());
        assertTrue(OmegaTracker.getInstance().getRecordedEvents().isEmpty());

        // the selected icon hides while icons are disabled, the others stay
        controller.updateIconState(12, 5, false);
        assertFalse(controller.drawList.get(1).bubble.isVisible());
        assertTrue(controller.drawList.get(0).bubble.isVisible());
        controller.updateIconState(12, 5, true);
        assertTrue(controller.drawList.get(1).bubble.isVisible());

        // night redraws the road hint line in its night colour; the traffic event line is kept
        Polyline event = map.getPolylines().get(0);
        controller.toggleDayNight(true);
        // The line object taken before the toggle must still be on the map; the check uses object
        // identity, so a redrawn copy would not pass.
        assertTrue(map.getPolylines().contains(event));
        assertEquals(0xFFAC3B49, controller.drawList.get(1).polyline.getOptions().getColor());
        // After the toggle, the bubble's show info is expected to end with the night flag after a
        // vertical bar.
        assertTrue(controller.drawList.get(1).bubble.getShowInfo().endsWith("|true"));

        // destroy must remove every bubble and polyline the controller added.
        controller.destroy();
        assertTrue(bubbles().isEmpty());
        assertTrue(map.getPolylines().isEmpty());
    }
}
