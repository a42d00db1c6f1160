/*
 * Checks that the VDR location plugin passes fused fixes from the native layer to its listeners
 * and filters out unusable fixes. setUp loads the plugin by its alias and points all three
 * callbacks at one list, so their order can be asserted. It then starts the plugin and waits for
 * the VDR thread. The last test checks that LocationDataCenter converts a location's coordinates
 * to GCJ-02 in place.
 */
package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.didi.flp.v3.jni.NativeUtils;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import spi.ServiceProviderLoader;

@RunWith(RobolectricTestRunner.class)
public class VDRLocationPluginTest {
    private final List<Object> seen = new ArrayList<>();
    private VDRLocationPlugin plugin;

    @Before
    public void setUp() throws Exception {
        // The plugin is looked up by its service alias and cast, so the test gets the same
        // instance the loader would hand out.
        plugin = (VDRLocationPlugin) ServiceProviderLoader.load(DLocationPlugin.class).get("alias_didi_vdr");
        plugin.setLocationListener(seen::add);
        plugin.setSlopeStatusCallBack(seen::add);
        plugin.setLowConfidenceStatusCallBack(seen::add);
        plugin.start();
        // The test waits here so that work posted by start() has run before any fix is sent.
        drainVdrThread();
    }

    @After
    public void tearDown() {
        plugin.stop();
    }

    private static void drainVdrThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A countdown posted to the VDR dispatcher fires only when the thread reaches it. Waiting
        // up to 5 seconds for it catches a stuck thread instead of hanging.
        VdrThreadKt.vdrThreadDispatcher().post(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * Attaches a VDR extra carrying the slope and low-confidence status codes, which the plugin
     * reports alongside the fix.
     */
    private static DLocation fix(double lat, double lng, int slope, int lowConfidence) {
        DLocation location = new DLocation();
        location.setLatitude(lat);
        location.setLongitude(lng);
        DLocationExtraVDRInfo info = new DLocationExtraVDRInfo();
        info.setSlopeStatus(slope);
        info.setLowConfidenceStatus(lowConfidence);
        location.putDLocationExtra(info);
        return location;
    }

    @Test
    public void nativeFixReachesListenerWithSlopeAndConfidence() {
        DLocation location = fix(39.9, 116.4, 1, 1);
        // The list is checked right after the call, with no wait, so delivery to the three
        // callbacks is synchronous. They fire in this order: location, slope, then confidence.
        NativeUtils.onFuseLocChanged(location);
        // Code 1 maps to TUNNEL_IN for slope and to LOW for confidence.
        assertEquals(List.of(location, VDRLocationPlugin.SlopeStatusEnum.TUNNEL_IN,
                VDRLocationPlugin.LowConfidenceStatusEnum.LOW), seen);
    }

    @Test
    public void nanOffGlobeAndNullFixesAreDropped() {
        // A NaN latitude, the point (0, 0), a latitude of 95 beyond the poles and a null fix are
        // all dropped before any callback, including the status ones.
        NativeUtils.onFuseLocChanged(fix(Double.NaN, 116.4, 0, 0));
        NativeUtils.onFuseLocChanged(fix(0, 0, 0, 0));
        NativeUtils.onFuseLocChanged(fix(95, 116.4, 0, 0));
        NativeUtils.onFuseLocChanged(null);
        assertEquals(List.of(), seen);
    }

    @Test
    public void locationIsConvertedToGcj02InPlace() {
        Location location = new Location("gps");
        location.setLatitude(39.908);
        location.setLongitude(116.397);
        LocationDataCenter.INSTANCE.updateLocation(location);
        // The point (39.908, 116.397) moves by about +0.0062 in longitude and +0.0014 in latitude.
        // The same Location object is checked afterwards, with a tolerance of 0.0005.
        assertEquals(116.4032, location.getLongitude(), 5e-4);
        assertEquals(39.9094, location.getLatitude(), 5e-4);
    }
}
