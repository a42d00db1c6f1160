/*
 * Checks GeoUtils: calculateDistance takes each point as longitude then latitude and returns
 * metres, and isNearlySameLatLng accepts a tiny offset but rejects a slightly larger one.
 */
package departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.model.LatLng;

import org.junit.Test;

public class GeoUtilsTest {

    @Test
    public void distanceIsInMetresAndNearPointsMatch() {
        // one hundredth of a degree of latitude is about 1.1 km
        assertEquals(1112, GeoUtils.calculateDistance(116.0, 39.0, 116.0, 39.01), 2);
        assertEquals(0, GeoUtils.calculateDistance(116.0, 39.0, 116.0, 39.0), 1e-6);

        // A shift of 0.000005 degrees, about half a metre, counts as the same point, while 0.0001
        // degrees, about 11 m, does not.
        assertTrue(GeoUtils.isNearlySameLatLng(new LatLng(39.0, 116.0), new LatLng(39.000005, 116.0)));
        assertFalse(GeoUtils.isNearlySameLatLng(new LatLng(39.0, 116.0), new LatLng(39.0001, 116.0)));
        assertFalse(GeoUtils.isSameLatLng(null, new LatLng(1, 1)));
    }
}
