/*
 * Checks NaviController, which creates its navigation engine once the map has a vendor, builds a
 * new engine when the vendor changes, and stops doing so after destroy. With no engine, every
 * query returns a fixed default instead of failing.
 */
package navi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.navi.outer.navigation.OrderRouteNaviEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import engine.NaviEngine;

@RunWith(RobolectricTestRunner.class)
public class OrderRouteFrontTest {

    @Test
    public void engineIsRebuiltOnMapLoadUntilDestroyed() {
        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        NaviController controller = new NaviController(RuntimeEnvironment.getApplication(), map, "sub");
        // The map already has a vendor, so the engine exists right after construction.
        NaviEngine first = controller.navEngine;
        // The order id given here reaches the engine as its bizId.
        controller.setOrderProperty("o1", 260, 1, null, null, null, "sid", 1L);
        controller.show();
        assertTrue(controller.isShown());
        assertEquals("sub", controller.getSubBubbleInfo());
        assertEquals("o1", ((OrderRouteNaviEngine) first).getBizId());

        // Changing the vendor builds a new engine and leaves the controller hidden.
        map.setMapVendor(MapVendor.TENCENT);
        NaviEngine second = controller.navEngine;
        assertNotSame(first, second);
        assertFalse(controller.isShown());

        // Destroy also destroys the current engine, and later vendor changes no longer build a new
        // one.
        controller.destroy();
        assertTrue(((OrderRouteNaviEngine) second).isDestroyed());
        map.setMapVendor(MapVendor.DIDI);
        assertSame(second, controller.navEngine);
    }

    @Test
    public void withoutAnEngineEveryCallFallsBack() {
        // A map with no vendor is not loaded yet: no engine is made.
        NaviController controller = new NaviController(RuntimeEnvironment.getApplication(), new Map(), "sub");
        assertNull(controller.navEngine);
        controller.show();
        // With no engine, these calls must not throw.
        controller.setOrderRouteResponse(new byte[]{1});
        assertFalse(controller.isShown());
        assertNull(controller.getCarMarker());
        // The defaults with no engine are an empty array, -1, 0, 0L, an empty string and true for
        // auto zoom.
        assertArrayEquals(new byte[0], controller.getOrderRouteRequest());
        assertEquals(-1, controller.getOrderRouteParseRet());
        assertEquals(0, controller.getLeftDistance());
        assertEquals(0L, controller.getCurrentRouteId());
        assertEquals("", controller.getSubBubbleInfo());
        assertTrue(controller.isAutoZoomToNaviRoute());
    }
}
