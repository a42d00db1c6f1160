/*
 * Runs the location manager against Robolectric's shadow LocationManager, pushing GPS fixes in and
 * checking that they reach listeners, the driver position cache and the lat/lng lookups. Locating
 * starts only with a signed-in driver. resolveLatLng tries an installed provider first, then the
 * last fix, then the cached driver position. The manager, session and location storage are
 * singletons, so tearDown stops locating, removes the listener and provider, and clears the user
 * and last location.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.business.api.LocateApi;
import com.didi.sdk.business.api.UserInfo;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiLocateManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DiLocateManager manager = DiLocateManager.getInstance();
    private final List<DIDILocation> fixes = new ArrayList<>();
    private final DIDILocationListener listener = new DIDILocationListener() {
        @Override public void onLocationChanged(DIDILocation location) { fixes.add(location); }
        @Override public void onLocationError(int error, ErrInfo errInfo) { }
        @Override public void onStatusUpdate(String name, int status, String message) { }
    };

    /**
     * Static, so fix timestamps keep rising across tests in the same process and each new fix is
     * later than every earlier one.
     */
    private static long elapsedNanos;

    /**
     * simulateLocation delivers the fix to registered location listeners, and the idle runs
     * callbacks posted to the main looper before the test reads results.
     */
    private void fix(double lat, double lng) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        // a minute apart, beyond any request interval
        elapsedNanos += 60_000_000_000L;
        loc.setElapsedRealtimeNanos(elapsedNanos);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        manager.stopLocate();
        manager.removeListener(listener);
        manager.setLocationProvider(null);
        // Idling lets the stop take effect before the singletons are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.getInstance().setUser(null);
        LocationStorage.getInstance().setLastLocation(null);
    }

    @Test
    public void fixesReachListenersAndTheCacheAndResolveLatLng() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationStorage.getInstance().setLastLocation(null);
        assertNull(manager.resolveLatLng());
        // no signed-in driver: nothing starts
        UserSession.getInstance().setUser(null);
        manager.startLocate();
        assertFalse(manager.isRunning());

        // A driver user lets startLocate run, and the idle lets posted start work finish before
        // isRunning is read.
        UserSession.getInstance().setUser(new UserInfo("k", "s", "driver", SourceType.SourceTypeHonghu, 2));
        manager.addListener(listener);
        manager.startLocate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isRunning());
        fix(39.9, 116.4);
        // a second fix within 300 ms is handed on but not cached
        fix(31.2, 121.5);
        assertEquals(2, fixes.size());
        // The cache still holds the first fix's latitude, 39.9, not the second's 31.2.
        DiLocateCache.LocalCachedLocation cached = DiLocateCache.getInstance().getDriverPosition();
        assertEquals(39.9, cached.lat, 1e-9);

        // the provider comes first, then the last fix
        manager.setLocationProvider(() -> new LocateApi.LatLng(22.5, 114.1));
        assertEquals(22.5, manager.resolveLatLng().latitude, 1e-9);
        // getLastLocation is also expected to reflect the provider, giving its 114.1 longitude.
        assertEquals(114.1, manager.getLastLocation().getLongitude(), 1e-9);
        manager.setLocationProvider(null);
        assertEquals(31.2, manager.resolveLatLng().latitude, 1e-9);
        // the app's lat/lng facades answer from here
        assertEquals(121.5, com.didi.sdk.business.api.LocationApi.getInstance().getLng(), 1e-9);

        // without a last fix the cached driver position answers
        LocationStorage.getInstance().setLastLocation(null);
        // The cached position comes from the first fix, so its 116.4 longitude answers.
        assertEquals(116.4, manager.resolveLatLng().longitude, 1e-9);

        manager.stopLocate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isRunning());
        // After the stop, a new fix reaches no listener, so the count stays at 2.
        fix(30.0, 120.0);
        assertEquals(2, fixes.size());
    }
}
