/*
 * Checks that NaviEngineFactory picks a navigation delegate from the map's vendor and falls back
 * to an empty navigation. It also checks that NaviController and NavigationBinder pass calls on to
 * the delegate and swap it when the map's vendor changes. The factory returns null for a vendor it
 * has no adapter for, and createWithFallback covers that case. A shared-preferences flag written
 * in the test changes which delegate the factory picks. A vendor change on the Map is seen by the
 * controller at once, since the assertions follow it with no waiting.
 */
package c0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi;
import com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation;
import com.didi.common.navigation.internal.navi.NavigationDelegate;

import ca.LocationPoint;
import h0.NavigationBinder;
import naviconfig.NaviConfig;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VendorNavigationTest {
    /**
     * A single application context is used for the map, the factory and the shared preferences, so
     * the flag written in the first test is read by the factory.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void factoryPicksDelegateByVendor() {
        // The own-map vendor gets its own navigation delegate class.
        assertTrue(NaviEngineFactory.create(ctx, new Map(ctx, MapVendor.DIDI)) instanceof DiDiNavigationNewApi);
        // no Google services here: the empty navigation
        NavigationDelegate google = NaviEngineFactory.create(ctx, new Map(ctx, MapVendor.GOOGLE));
        assertEquals(EmptyNavigation.class, google.getClass());
        // This vendor has no delegate, so plain create returns null.
        assertNull(NaviEngineFactory.create(ctx, new Map(ctx, MapVendor.AMAP)));
        // forced own-map URL: that adapter is not on this host, so null, and the fallback is empty
        ctx.getSharedPreferences(NaviConfig.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(NaviConfig.KEY_FORCE_DIDI_DRIVER_URL, true).commit();
        assertNull(NaviEngineFactory.create(ctx, new Map(ctx, MapVendor.GOOGLE)));
        // With the flag set, the vendor that gave null gets the empty navigation from the
        // fallback. The vendor that had no delegate of its own gets the own-map delegate.
        assertEquals(EmptyNavigation.class, NaviEngineFactory.createWithFallback(ctx, new Map(ctx, MapVendor.GOOGLE)).getClass());
        assertTrue(NaviEngineFactory.createWithFallback(ctx, new Map(ctx, MapVendor.AMAP)) instanceof DiDiNavigationNewApi);
    }

    @Test
    public void controllerReachesDelegateAndRebuildsOnVendorChange() {
        // The controller is bound to this map, so setMapVendor on it below drives the rebuild.
        Map map = new Map(ctx, MapVendor.DIDI);
        NaviController c = new NaviController(ctx, map);
        c.start("driver", 1, 4);
        assertTrue(c.isSctxStarted());
        LocationPoint fix = new LocationPoint();
        fix.latitude = 39.9;
        fix.longitude = 116.4;
        c.onLocationChanged(fix, 0, "");
        assertEquals(new LatLng(39.9, 116.4), c.getCarPosition());
        // Only the position is fed in, with no route, so the remaining time stays 0.
        assertEquals(0, c.getRemainTime());

        // The first delegate is kept so the final check can prove a new instance was built and the
        // old one not reused.
        NavigationDelegate first = c.delegate;
        map.setMapVendor(MapVendor.AMAP);
        // Switching to a vendor without a delegate drops it. The controller then answers with
        // false and null instead of failing, and stop() must still be callable.
        assertNull(c.delegate);
        assertFalse(c.isSctxStarted());
        assertNull(c.getCarPosition());
        assertNull(c.startSctxNavi(null));
        c.stop();

        map.setMapVendor(MapVendor.TENCENT);
        // Moving to a supported vendor builds a fresh delegate.
        assertNotNull(c.delegate);
        assertNotSame(first, c.delegate);
    }

    @Test
    public void binderForwardsAndRebinds() {
        Map map = new Map(ctx, MapVendor.DIDI);
        // The binder takes the map and gets its navigator the same way. A null map gives a null
        // navigator rather than an exception.
        NavigationBinder binder = new NavigationBinder(map);
        binder.setPosition(new LatLng(1, 2));
        assertEquals(new LatLng(1, 2), ((NavigationDelegate) binder.getNavigator()).getCarPosition());
        binder.setRoutePoints(Collections.emptyList());

        map.setMapVendor(MapVendor.GOOGLE);
        // After the vendor change the binder holds the empty navigation, so it rebinds just as the
        // controller does.
        assertSame(EmptyNavigation.class, binder.getNavigator().getClass());
        assertNull(new NavigationBinder(null).getNavigator());
    }
}
