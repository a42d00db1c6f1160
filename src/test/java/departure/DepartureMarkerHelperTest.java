/*
 * Checks DepartureMarkerHelper against a local map object. The first test covers moving or
 * animating the camera. The second covers showing a POI marker only when the departure pin's
 * finish listener runs while the camera target equals the POI position. The helper sets that
 * listener after a delay on the main looper, which the test advances through the shadow looper.
 */
package departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import marker.PoiMarker;

@RunWith(RobolectricTestRunner.class)
public class DepartureMarkerHelperTest {

    @Test
    public void cameraMovesToTheLocationAtBestZoomOrKeepsTheZoom() {
        Map map = new Map();
        // The last flag is expected to pick the best zoom of 18 for the new target.
        DepartureMarkerHelper.moveCamera(map, new LatLng(40, 116), false, true);
        assertEquals(new LatLng(40, 116), map.getCameraPosition().target);
        assertEquals(18.0, map.getCameraPosition().zoom, 0);
        // Animating to another spot is expected to keep the zoom at 18.
        DepartureMarkerHelper.animateCamera(map, new LatLng(41, 117));
        assertEquals(new LatLng(41, 117), map.getCameraPosition().target);
        assertEquals(18.0, map.getCameraPosition().zoom, 0);
        // A null location leaves the camera where it was.
        DepartureMarkerHelper.moveCamera(map, null, false, true);
        assertEquals(new LatLng(41, 117), map.getCameraPosition().target);
    }

    @Test
    public void markerShowsOnlyWhenTheCameraSitsOnThePoi() {
        Map map = new Map();
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.lat = 40.0;
        poi.base_info.lng = 116.0;
        Marker marker = new Marker();
        HpDepartureMarker pin = new HpDepartureMarker();
        // Because of the 300 ms delay, no finish listener exists until the main looper has been
        // idled for that long.
        DepartureMarkerHelper.showDepartureMarkerDelayed(map, pin, new PoiMarker(poi, marker), 300);
        assertNull(pin.getOnFinishListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // A target 0.01 degrees from the POI is expected to keep the marker hidden; moving back
        // onto 40, 116 shows it.
        DepartureMarkerHelper.moveCamera(map, new LatLng(40.01, 116.0), false, false);
        pin.getOnFinishListener().onFinish();
        assertFalse(marker.isVisible());
        DepartureMarkerHelper.moveCamera(map, new LatLng(40.0, 116.0), false, false);
        pin.getOnFinishListener().onFinish();
        assertTrue(marker.isVisible());
    }
}
