/*
 * Checks the plain rules on LocationPoint and CameraDescriptor. These cover provider checks, how
 * coordinates are formatted and compared, camera risk and eye-type groups, and which fields count
 * toward descriptor equality.
 */
package ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;

import org.junit.Test;

public class FixAndCameraRulesTest {

    @Test
    public void fixProviderAndSamePoint() {
        // Both the mixed-case "GPS_fused" and the lower-case "vdr" count as GPS or VDR, while
        // "network" does not.
        assertTrue(LocationPoint.isGpsOrVdr("GPS_fused"));
        assertTrue(LocationPoint.isGpsOrVdr("vdr"));
        assertFalse(LocationPoint.isGpsOrVdr("network"));

        LocationPoint a = new LocationPoint();
        // A new point has no provider set, so it is not a valid GPS fix until provider is "gps".
        assertFalse(a.isValidGpsProvider());
        a.provider = "gps";
        assertTrue(a.isValidGpsProvider());
        a.latitude = 39.9;
        a.longitude = 116.4;
        // The string puts longitude first, then latitude, joined by a comma.
        assertEquals("116.4,39.9", a.getLngLat());

        LocationPoint b = new LocationPoint();
        b.latitude = 39.9;
        b.longitude = 116.4;
        b.provider = "network";
        // The providers differ, yet the points match, so only coordinates count. A longitude
        // change of 0.01 breaks the match, and null never matches.
        assertTrue(a.isSamePoint(b));
        b.longitude = 116.41;
        assertFalse(a.isSamePoint(b));
        assertFalse(a.isSamePoint(null));
    }

    @Test
    public void cameraRiskTypesAndEquality() {
        CameraDescriptor c = new CameraDescriptor();
        c.riskType = CameraDescriptor.CAMERA_RISK_TYPE_MULTI_PEOPLE_SNAP;
        // The multi-person snap type counts as high risk but not as a snap risk, while the
        // soon-snap type counts as both.
        assertTrue(c.updateHighRisk());
        assertFalse(c.isSnapRisk());
        c.riskType = CameraDescriptor.CAMERA_RISK_TYPE_SOON_SNAP;
        assertTrue(c.updateHighRisk());
        assertTrue(c.isSnapRisk());

        c.eyeType = CameraDescriptor.EYE_TYPE_SAFETY_PEOPLE_EASY_COME;
        assertTrue(c.isSafetyEyeType());
        c.eyeType = 503;
        assertFalse(c.isSafetyEyeType());

        CameraDescriptor d = new CameraDescriptor();
        d.eyeType = 503;
        // Both descriptors have eye type 503 and null map points but still differ. Once both hold
        // equal points they are equal, even though their risk types differ. So a null point
        // prevents equality, riskType is outside equals, and speed is part of it.
        assertNotEquals(c, d);
        c.mapPoint = new LatLng(39.9, 116.4);
        d.mapPoint = new LatLng(39.9, 116.4);
        assertEquals(c, d);
        d.speed = 60;
        assertNotEquals(c, d);
    }
}
