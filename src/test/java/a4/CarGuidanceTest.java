/*
 * Robolectric tests of NaviController. The first test covers the results it gives before init and
 * before any engine exists. The second test checks three things: startNavi makes the engine once,
 * a second init swaps the options, and the next start applies them to that same engine.
 */
package a4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.core.engine.car.NaviOptions;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p3.NaviRoute;
import z2.DataProvider;

@RunWith(RobolectricTestRunner.class)
public class CarGuidanceTest {

    /**
     * A config provider that always reports itself valid and hands back the given options and
     * data.
     */
    private static NaviConfigProvider provider(NaviOptions options, DataProvider data) {
        return new NaviConfigProvider() {
            @Override public DataProvider getDataProvider() { return data; }
            @Override public NaviOptions getNaviOptions() { return options; }
            @Override public boolean isValid() { return true; }
        };
    }

    @Test
    public void fallbacksWithoutEngine() {
        // Before init there is no engine, so every query takes its fallback: 0, -1, "",
        // NG_RET_FAIL, false, an empty list or null.
        NaviController c = new NaviController();
        assertEquals(0, c.getProgressAt(1L));
        assertEquals(-1, c.getRecentlyPassedIndex());
        assertEquals("", c.getNaviContext());
        assertEquals(swig_hawiinav_didiConstants.NG_RET_FAIL, c.validateRoute(new NaviRoute()));
        assertFalse(c.updateRoute(new NaviRoute(), false, 1));
        assertTrue(c.getUnreasonableReasons("r").isEmpty());
        assertNull(c.getInfoAt(1L));
        assertFalse(c.isNavigating());
    }

    @Test
    public void startMakesEngineOnceAndReappliesOptions() {
        NaviController c = new NaviController();
        NaviOptions first = new NaviOptions();
        DataProvider data = new DataProvider() { };
        c.init(provider(first, data), null);
        NaviRoute route = new NaviRoute();
        c.startNavi(route, false);
        // Reads the controller's engine field directly, so the test can check what the engine
        // received.
        CarNaviEngine engine = c.engine;
        assertSame(route, engine.getCurrentRoute());
        assertSame(first, engine.options);
        // The DataProvider from the config becomes the engine's engineConfig.
        assertSame(data, engine.engineConfig);
        assertTrue(c.isNavigating());

        NaviOptions second = new NaviOptions();
        // The second init only swaps the provider. The new options reach the engine on the next
        // startNavi.
        c.init(provider(second, data), null);
        NaviRoute next = new NaviRoute();
        // Once an engine exists, updateRoute reports success.
        assertTrue(c.updateRoute(next, false, 2));
        c.startNavi(next, false);
        // Starting again reuses the engine built by the first start.
        assertSame(engine, c.engine);
        assertSame(second, engine.options);

        // stopNavi clears the navigating state.
        c.stopNavi();
        assertFalse(c.isNavigating());
    }
}
