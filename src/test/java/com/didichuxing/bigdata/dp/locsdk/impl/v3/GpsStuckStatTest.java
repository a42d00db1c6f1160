/*
 * Tests the GPS stuck helper. It compares each fix with the last one it kept and records one
 * tracker event, naming both providers, only when the gap is over 65 m.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;
import android.os.SystemClock;

import com.didi.sdk.business.api.OmegaTracker;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GpsStuckStatTest {

    /**
     * Builds a fix at the given latitude and a fixed longitude, stamped with the current elapsed
     * time and tagged with the provider.
     */
    private static DIDILocation fix(double lat, String provider) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(116.0);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return DIDILocation.loadFromSystemLoc(l, provider, DIDILocation.COORDINATE_TYPE_WGS84);
    }

    @Test
    public void onlyJumpsOverSixtyFiveMetresAreReported() {
        DIDIGpsStuckStatHelper helper = new DIDIGpsStuckStatHelper();
        OmegaTracker.getInstance().clearRecordedEvents();
        helper.checkLocation(fix(40.0, "gps"));
        // A null fix is passed in to show it is accepted without an exception.
        helper.checkLocation(null);
        // 0.00054 degrees of latitude is about 60 m, 0.00063 about 70 m.
        helper.checkLocation(fix(40.00054, "gps"));
        assertEquals(0, OmegaTracker.getInstance().getRecordedEvents().size());
        // From 40.00054 to 40.00117 is 0.00063 degrees, about 70 m, so this jump is recorded with
        // the earlier gps provider and the new flp one, and becomes the kept fix.
        DIDILocation jumped = fix(40.00117, "flp");
        helper.checkLocation(jumped);
        OmegaTracker.Event e = OmegaTracker.getInstance().getRecordedEvents().get(0);
        assertEquals("gps", e.attrs.get("last_provider"));
        assertEquals("flp", e.attrs.get("provider"));
        assertSame(jumped, helper.lastLocation);
        // Once the kept fix is cleared there is nothing to compare with, so a fix a whole degree
        // away adds no event.
        helper.clearLastLocation();
        helper.checkLocation(fix(41.0, "gps"));
        assertEquals(1, OmegaTracker.getInstance().getRecordedEvents().size());
    }
}
