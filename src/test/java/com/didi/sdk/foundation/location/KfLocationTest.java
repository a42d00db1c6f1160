/*
 * Builds an SDK location fix from a platform Location and checks that the wrapper view reports the
 * same latitude, longitude, accuracy and raw object, and how the provider and the coordinate type
 * map to its own values.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KfLocationTest {

    @Test
    public void sdkFixReadsThroughTheLocateApiView() {
        Location sys = new Location(LocationManager.GPS_PROVIDER);
        sys.setLatitude(39.9);
        sys.setLongitude(116.4);
        sys.setAccuracy(5f);
        DIDILocation fix = DIDILocation.loadFromSystemLoc(sys, "gps", DIDILocation.COORDINATE_TYPE_WGS84);
        KfLocation view = new KfLocation(fix);
        assertEquals(39.9, view.getLatitude(), 0);
        assertEquals(116.4, view.getLongitude(), 0);
        assertEquals(5f, view.getAccuracy(), 0);
        assertTrue(view.isGps());
        assertSame(fix, view.getRawLocation());
        // The wrapper's codes are compared as plain numbers: WGS84 maps to 4, GCJ02 to 2, and the
        // raw type 5 to 1.
        assertEquals(4, view.getCoordinateType());
        assertEquals(2, new KfLocation(DIDILocation.loadFromSystemLoc(sys, "nlp", DIDILocation.COORDINATE_TYPE_GCJ02)).getCoordinateType());
        // From here on the platform Location reports the network provider, and a fix built from it
        // is expected not to count as GPS.
        sys.setProvider("network");
        assertFalse(new KfLocation(DIDILocation.loadFromSystemLoc(sys, "nlp", 5)).isGps());
        assertEquals(1, new KfLocation(DIDILocation.loadFromSystemLoc(sys, "nlp", 5)).getCoordinateType());
    }
}
