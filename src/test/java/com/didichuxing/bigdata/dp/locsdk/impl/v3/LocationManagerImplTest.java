/*
 * Robolectric tests for the location manager's request lifecycle. Tagged requests start the
 * service and get fixes until the last one is removed, while requests without a tag or listener
 * return -1. A listener from addListener gets a single fix, and a request joining a running
 * service first gets the stored fix. The manager is a singleton, so tearDown stops the service and
 * clears the listeners, the option tag and the stored fix. Fixes enter through the shadow location
 * manager, and the main looper is idled so posted callbacks have run.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerImplTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DIDILocationManagerImpl impl;
    /**
     * Static and moved forward a minute per fix, so every simulated fix has a later elapsed time
     * than the one before, even across tests.
     */
    private static long elapsedNanos;

    /** Records fixes as "lat" and errors as "error:N". */
    private static final class Recorder implements DIDILocationListener {
        final List<String> events = new ArrayList<>();
        @Override public void onLocationChanged(DIDILocation location) { events.add(String.valueOf(location.getLatitude())); }
        @Override public void onLocationError(int error, ErrInfo errInfo) { events.add("error:" + error); }
        @Override public void onStatusUpdate(String name, int status, String message) { }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fix(double lat) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(116.4);
        loc.setTime(System.currentTimeMillis());
        elapsedNanos += 60_000_000_000L;
        loc.setElapsedRealtimeNanos(elapsedNanos);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(loc);
        idle();
    }

    private static DIDILocationUpdateOption option(String tag) {
        DIDILocationUpdateOption option = new DIDILocationUpdateOption();
        option.setTag(tag);
        return option;
    }

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        impl = DIDILocationManagerImpl.getInstance(app);
    }

    @After
    public void tearDown() {
        impl.stopLocService();
        impl.listeners.clear();
        impl.updateOption.setTag(null);
        LocationStorage.getInstance().setLastLocation(null);
    }

    @Test
    public void taggedRequestGetsFixesUntilRemoved() {
        Recorder r = new Recorder();
        // A listener with a non-empty tag is accepted with 0, and the service is running once the
        // looper has run.
        assertEquals(0, impl.requestLocationUpdates(r, option("order")));
        idle();
        assertTrue(impl.isRunning());
        fix(39.9);
        fix(40.0);
        assertEquals("[39.9, 40.0]", r.events.toString());
        assertEquals(40.0, impl.getLastLocation().getLatitude(), 1e-9);
        // The newest fix can be read both as the overall last location and by the request's tag.
        assertEquals(40.0, impl.getLocation("order").getLatitude(), 1e-9);
        // the last request leaving stops the service
        impl.removeListener(r);
        idle();
        assertFalse(impl.isRunning());
        fix(41.0);
        // With the service stopped, 41.0 is not delivered, so the listener still has two events.
        assertEquals(2, r.events.size());
    }

    @Test
    public void requestsWithoutTagOrListenerAreRefused() {
        Recorder r = new Recorder();
        // All four calls are refused with -1. Three of them pass the recorder, yet only two error
        // 202 callbacks reach it, so not every refusal reports through the listener.
        assertEquals(-1, impl.requestLocationUpdates(r, option("")));
        assertEquals(-1, impl.addListener(r, null));
        assertEquals(-1, impl.requestLocationUpdates(null, option("x")));
        assertEquals(-1, impl.startNavLocate(r, ""));
        idle();
        assertEquals("[error:202, error:202]", r.events.toString());
        assertFalse(impl.isRunning());
    }

    @Test
    public void addListenerAnswersOnceAndNewcomersGetTheLastFix() {
        Recorder base = new Recorder();
        Recorder once = new Recorder();
        Recorder nav = new Recorder();
        impl.requestLocationUpdates(base, option("base"));
        impl.addListener(once, "a");
        idle();
        fix(30.0);
        fix(31.0);
        assertEquals("[30.0, 31.0]", base.events.toString());
        // The listener added with addListener gets only 30.0, while the tagged request keeps
        // getting every fix.
        assertEquals("[30.0]", once.events.toString());
        // a request joining the running service first gets the stored fix
        impl.startNavLocate(nav, "nav");
        idle();
        assertSame(nav, Config.mNaviLocListener);
        fix(32.0);
        // The nav listener first got the stored 31.0 on joining, then the new 32.0.
        assertEquals("[31.0, 32.0]", nav.events.toString());
        impl.stopNavLocate();
        idle();
        assertNull(Config.mNaviLocListener);
        // After stopNavLocate the nav listener gets no more fixes, but the base request keeps the
        // service running.
        fix(33.0);
        assertEquals("[31.0, 32.0]", nav.events.toString());
        assertTrue(impl.isRunning());
    }

    @Test
    public void recoveryKeepsWaitingSingleShotCallers() {
        Recorder once = new Recorder();
        impl.addListener(once, "a");
        idle();
        // A RESTART recovery must keep the waiting single-fix listener, which still gets the first
        // fix after it.
        impl.tryRecovery(LocRecoveryManager.RecoveryStrategy.RESTART, "test", 0);
        idle();
        fix(30.0);
        assertEquals("[30.0]", once.events.toString());
    }
}
