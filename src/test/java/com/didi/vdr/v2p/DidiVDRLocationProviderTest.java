/*
 * Exercises DidiVDRLocationProvider, which combines GPS fixes with accelerometer events into a
 * DidiVDRLocation. It reports start status codes as OmegaTracker events, and a JSON config named
 * by apollo.file decides its model retry count. Recorded tracker events are cleared before each
 * test. The provider is released and the property cleared after each test, because both are
 * process-wide.
 */
package com.didi.vdr.v2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.vdr.entity.DidiVDRLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import ExperimentUtils.VdrReporter;

@RunWith(RobolectricTestRunner.class)
public class DidiVDRLocationProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DidiVDRLocationProvider provider;

    @Before
    public void setUp() {
        OmegaTracker.getInstance().clearRecordedEvents();
    }

    @After
    public void tearDown() {
        if (provider != null) {
            provider.releaseVdr();
        }
        System.clearProperty("apollo.file");
    }

    /**
     * Collects the status attribute of each start-status event, in the order recorded.
     */
    private static List<Object> statuses() {
        List<Object> statuses = new ArrayList<>();
        for (OmegaTracker.Event event : OmegaTracker.getInstance().getRecordedEvents()) {
            if (VdrReporter.OG_VDR_START_STATUS.equals(event.id)) {
                statuses.add(event.attrs.get("status"));
            }
        }
        return statuses;
    }

    /**
     * Coordinates carry seven decimals so the output shows how they are cut. Accuracy is 5,
     * bearing 90 and speed 10, with a time of 1,000,000 ms.
     */
    private static Location gps() {
        Location location = new Location("gps");
        location.setLongitude(116.1234567);
        location.setLatitude(39.9876543);
        location.setAccuracy(5f);
        location.setBearing(90f);
        location.setSpeed(10f);
        location.setTime(1_000_000L);
        return location;
    }

    @Test
    public void gpsAndSensorsGiveVdrLocation() {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // A fake accelerometer is registered so that the provider finds a sensor to listen to.
        shadowOf(sensorManager).addSensor(accelerometer);
        provider = new DidiVDRLocationProvider(context, new Handler(Looper.getMainLooper()));
        // The phone model must be set before startVdr, because without one start reports 102 and
        // the provider does not run.
        provider.setPhoneModel("Pixel 8");
        provider.startVdr();
        assertTrue(provider.isRunning());
        // Status 0 is the single event from a successful start.
        assertEquals(List.of(0), statuses());

        provider.updateGps(gps());
        // the first sample has no interval and is dropped; the second moves VDR time by 20 ms
        for (long ns : new long[]{5_000_000_000L, 5_020_000_000L}) {
            // Two gravity-only samples are sent in nanoseconds, 20 ms apart.
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(ns).setValues(new float[]{0f, 0f, 9.8f}).build());
        }
        DidiVDRLocation location = provider.getVdrLocation();
        // GPS time 1,000,000 ms plus the 20 ms between samples gives 1,000,020.
        assertEquals(1_000_020L, location.ts);
        // 116.1234567 becomes 116.123456 within 1e-9, so the seventh decimal is dropped rather
        // than rounded, which would give 116.123457.
        assertEquals(116.123456, location.pos[0], 1e-9);
        assertEquals(39.987654, location.pos[1], 1e-9);
        // Bearing goes to a[0] and speed to s.
        assertEquals(90f, location.a[0], 0f);
        assertEquals(10f, location.s, 0f);

        provider.releaseVdr();
        // After release, no location is returned.
        assertNull(provider.getVdrLocation());
    }

    @Test
    public void noPhoneModelReports102AndGivesNoLocation() {
        provider = new DidiVDRLocationProvider(context, new Handler(Looper.getMainLooper()));
        provider.startVdr();
        provider.updateGps(gps());
        assertFalse(provider.isRunning());
        assertNull(provider.getVdrLocation());
        // Without a phone model, start records 102, and a later GPS fix still gives no location.
        assertEquals(List.of(102), statuses());
    }

    @Test
    public void tcnModelIsRequestedOnlyForANamedVersion() throws Exception {
        File file = File.createTempFile("apollo", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), "{\"vdrsdk_enable_tcn\":{\"enable\":1},\"vdrsdk_tcn_version_selector\":{\"version\":\"v2\"}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("apollo.file", file.getPath());
        // With TCN enabled and version v2 named, construction sets the retry count to 1 and
        // records no status event.
        assertEquals(1, new DidiVDRLocationProvider(context, new Handler(Looper.getMainLooper())).aoeRetryCount);
        assertEquals(List.of(), statuses());

        Files.write(file.toPath(), "{\"vdrsdk_enable_tcn\":{\"enable\":1}}".getBytes(StandardCharsets.UTF_8));
        // With TCN enabled but no version, the count is 0 and status 106 is recorded during
        // construction.
        assertEquals(0, new DidiVDRLocationProvider(context, new Handler(Looper.getMainLooper())).aoeRetryCount);
        assertEquals(List.of(106), statuses());
    }

    @Test
    public void gpsOnlyLocationSetsBothPositionAccuracies() {
        // Building from GPS alone needs no handler. The fix accuracy of 5 fills both position
        // accuracies, while phoa[1] stays 0.
        DidiVDRLocation location = new DidiVDRLocationProvider(context, null).buildLocationFromGps(gps());
        assertEquals(5f, location.posa[0], 0f);
        assertEquals(5f, location.posa[1], 0f);
        assertEquals(0f, location.phoa[1], 0f);
    }
}
