/*
 * Robolectric tests for the fusion manager and the Bluetooth relay. The fusion tests cover
 * starting and stopping the provider as listeners come and go, and mapping business states to
 * numeric codes. The relay test covers the send throttle, the provider filter and the parsing of
 * fixes sent by a device. Fixes enter through the shadow location manager or straight into the
 * manager's GPS listener, and the main looper is idled after each step because listener callbacks
 * are posted to the main thread. The fusion manager and provider are singletons, so each fusion
 * test removes its listeners at the end.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.OSLocationWrapper;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bluetooth.BluetoothClient;
import flp.FlpProvider;

@RunWith(RobolectricTestRunner.class)
public class FusionAndBluetoothTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so posted callbacks and state changes have
     * happened before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a GPS fix at the given latitude and a fixed longitude, stamped with the current
     * wall-clock and monotonic times.
     */
    private static Location gps(double lat) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(116.4);
        loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(System.nanoTime());
        return loc;
    }

    /**
     * Keeps only the latitudes passed to onLocationChanged, so a test can compare the fix sequence
     * as a string such as "[39.9]".
     */
    private static final class FixRecorder implements FLPManager.FLPListener {
        final List<Double> fixes = new ArrayList<>();
        @Override public void onFlpLocation(FLPLocation flpLocation) { }
        @Override public void onDLocation(DLocation dLocation) { }
        @Override public void onStatusChanged(int status) { }
        @Override public void onLocationChanged(Location location) { fixes.add(location.getLatitude()); }
    }

    @Test
    public void firstListenerStartsTheProvidersAndTheLastStopsThem() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FLPManager flp = FLPManager.getInstance();
        flp.setContext(app);
        FixRecorder a = new FixRecorder();
        FixRecorder b = new FixRecorder();
        flp.addListener(a);
        flp.addListener(b);
        FlpProvider provider = FlpProvider.getInstance(app);
        // Adding listeners is enough to start the shared provider; no explicit start call is made.
        assertTrue(provider.isStarted());
        // a GPS fix goes through the fusion engine to every listener on the main thread
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps(39.9));
        idle();
        assertEquals("[39.9]", a.fixes.toString());
        assertEquals("[39.9]", b.fixes.toString());
        // a stop racing a GPS fix leaves gpsManager null: the fix is still taken without a fault
        GpsManager gpsManager = flp.gpsManager;
        // Clearing gpsManager and calling the GPS listener directly reproduces a stop that lands
        // while a fix is in flight. The fix must still reach the listener, making two fixes, and
        // the field is restored before the count is checked.
        flp.gpsManager = null;
        flp.gpsListener.onGpsLocation(new OSLocationWrapper(gps(40.0), System.currentTimeMillis()));
        flp.gpsManager = gpsManager;
        idle();
        assertEquals(2, a.fixes.size());

        flp.removeListener(a);
        // Removing one of two listeners leaves the provider running. Only removing the last one
        // stops it and clears the manager's provider field.
        assertTrue(provider.isStarted());
        flp.removeListener(b);
        assertFalse(provider.isStarted());
        assertNull(flp.flpProvider);
    }

    @Test
    public void bizStatesMapToCodesZeroToSix() {
        FLPManager flp = FLPManager.getInstance();
        flp.setContext(app);
        FixRecorder a = new FixRecorder();
        flp.addListener(a);
        FlpProvider provider = FlpProvider.getInstance(app);
        // ORDER_ONTRIP maps to code 4, which shows up in the static driver state and the
        // provider's business state; the order id is stored too.
        flp.onBizStateChanged(BizState.ORDER_ONTRIP, "d1", "o1");
        idle();
        assertEquals(4, FLPManager.mDriverState);
        assertEquals("o1", FLPManager.getOrderId());
        assertEquals(4, provider.getBizState());
        // a state with no code is kept but never sent to the engine
        flp.onBizStateChanged(BizState.UNKNOWN, "d1", "o2");
        idle();
        // The stored driver state reads Integer.MIN_VALUE for UNKNOWN, while the provider still
        // shows 4 from ORDER_ONTRIP.
        assertEquals(Integer.MIN_VALUE, FLPManager.mDriverState);
        assertEquals(4, provider.getBizState());
        BizState[] states = BizState.values();
        // The first seven enum constants, in declaration order, map to codes 0 to 6, so reordering
        // BizState would change the codes sent.
        for (int i = 0; i < 7; i++) {
            assertEquals(i, flp.stateToCode(states[i]));
        }
        flp.removeListener(a);
    }

    @Test
    public void bluetoothRelaySendsAtMostEvery830MsAndReadsDeviceFixes() {
        // The relay is built fresh, but BluetoothClient is a shared instance whose last sent map
        // and state code are read back here.
        BluetoothTransferManager bt = new BluetoothTransferManager();
        bt.initialize(app);
        BluetoothClient client = BluetoothClient.getInstance();
        // the clock starts near 0: move it past the first 830 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DIDILocation fix = DIDILocation.loadFromSystemLoc(gps(39.9), "gps", DIDILocation.COORDINATE_TYPE_WGS84);
        bt.onLocationUpdate(fix);
        idle();
        Map<String, String> sent = client.getLastSent();
        // A GPS fix is sent with latitude "39.9" and source "1".
        assertEquals("39.9", sent.get(BluetoothTransferManager.LAT_KEY));
        assertEquals("1", sent.get(BluetoothTransferManager.SOURCE_KEY));
        // The repeat comes within 830 ms of the first send, so the last sent map stays the same
        // object.
        bt.onLocationUpdate(fix);
        idle();
        assertSame(sent, client.getLastSent());
        // Moving the clock 831 ms, just past the window, lets the next identical fix through as a
        // new map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(831));
        bt.onLocationUpdate(fix);
        idle();
        assertNotSame(sent, client.getLastSent());
        // a network fix has no source byte and is not sent
        Map<String, String> last = client.getLastSent();
        // The clock moves past the window first, so the network provider is the only reason left
        // for the missing send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(831));
        Location net = gps(39.9);
        net.setProvider(LocationManager.NETWORK_PROVIDER);
        bt.onLocationUpdate(DIDILocation.loadFromSystemLoc(net, "network", DIDILocation.COORDINATE_TYPE_WGS84));
        idle();
        assertSame(last, client.getLastSent());

        // order states reach the device as codes
        bt.onBizStateChanged(BizState.ORDER_WAIT, "d", "o");
        idle();
        // ORDER_WAIT reaches the client as code 3.
        assertEquals(3, client.getStateCode());

        final List<BluetoothLocation> received = new ArrayList<>();
        bt.addListener(received::add);
        // A device fix arrives as string pairs under data type 1. Each key here matters, since
        // dropping speed alone below is enough to discard the fix.
        Map<String, String> data = new HashMap<>();
        data.put("lng", "116.4");
        data.put("lat", "39.9");
        data.put("accuracy", "5");
        data.put("bearing", "90");
        data.put("speed", "10");
        data.put("altitude", "50");
        data.put("timestamp_loc", "1700000000000");
        data.put("timestamp_mobile", "1700000000100");
        data.put("source", "1");
        bt.onDataChanged(1, data);
        idle();
        assertEquals(1, received.size());
        // Latitude parses back as 39.9 within 1e-5, and source "1" becomes the int 1.
        assertEquals(39.9, received.get(0).getLatitude(), 1e-5);
        assertEquals(1, received.get(0).getSource());
        // out of range bearing, a missing key, or another data type: dropped
        data.put("bearing", "361");
        bt.onDataChanged(1, data);
        data.put("bearing", "90");
        data.remove("speed");
        bt.onDataChanged(1, data);
        bt.onDataChanged(2, new HashMap<String, String>());
        idle();
        assertEquals(1, received.size());
        bt.release();
    }
}
