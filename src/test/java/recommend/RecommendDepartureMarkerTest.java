/*
 * Checks the recommended pick-up marker on a map: how it is drawn and its width with and without
 * the label, which side the label goes to after a layout pass, clicks that report a mismatch when
 * the camera is off the marker, ordering by screen x, and starting and stopping the pulse circle.
 * Each marker is built by a helper that sets a name and a position at latitude 40, so only the
 * longitude differs between markers.
 */
package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdates;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.business.api.OmegaTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import track.DepartureTracker;

@RunWith(RobolectricTestRunner.class)
public class RecommendDepartureMarkerTest {

    /**
     * Builds a marker on the given map with a label and a fixed latitude; the longitude sets where
     * it lands on screen.
     */
    private static RecommendDepartureMarker marker(Map map, String name, double lng) {
        RecommendDepartureMarker m = new RecommendDepartureMarker(RuntimeEnvironment.getApplication(), map);
        m.setDepartureName(name);
        m.setPosition(40.0, lng);
        return m;
    }

    @Test
    public void labelledMarkerIsDrawnAndFlipsSides() {
        Map map = new Map();
        RecommendDepartureMarker m = marker(map, "North Gate", 116.0);
        Marker drawn = m.getMarker();
        // Creating the marker adds it to the map at once, as the map's first marker.
        assertSame(drawn, map.getMarkers().get(0));
        assertTrue(drawn.isVisible());
        assertTrue(m.getWidth() > 0);
        // The horizontal anchor is the dot radius in pixels divided by the full width, which puts
        // the anchor at the dot's centre near the left edge while the label sits on the right.
        assertEquals(m.markerRadius * m.density / m.getWidth(), drawn.getAnchorU(), 1e-6);
        float withLabel = m.getWidth();
        m.setLabelVisible(false);
        float bare = m.getWidth();
        // Hiding the label must narrow the marker, because the width covers the label as well as
        // the dot.
        assertTrue(bare < withLabel);

        // A layout pass puts the label on the left: apply() redraws, and a hidden label stays
        // hidden. Shown again, it sits on the left with the dot at the right.
        m.applyDirection(0);
        m.apply();
        // apply() draws a new map marker and removes the old one, not reusing it.
        assertNotSame(drawn, m.getMarker());
        assertTrue(drawn.isRemoved());
        assertEquals(bare, m.getWidth(), 1e-3);
        m.setLabelVisible(true);
        // With the label back on the left, the dot is at the right, so the anchor moves past the
        // middle.
        assertTrue(m.getMarker().getAnchorU() > 0.5f);
        // On the left side, the marker's left x is its screen point minus its width, so its right
        // edge sits on the point.
        assertEquals(m.screenPoint.x - m.getWidth(), m.getX(), 1e-3);
    }

    @Test
    public void tapAwayFromTheCentreReportsAMismatch() {
        Map map = new Map();
        RecommendDepartureMarker m = marker(map, "Gate", 116.0);
        RecommendDepartureMarker[] heard = {null};
        m.setMismatchListener(instance -> heard[0] = instance);
        // With the camera centred on the marker's own position, a click is handled but reports no
        // mismatch.
        map.moveCamera(CameraUpdates.newLatLng(new LatLng(40.0, 116.0)));
        assertTrue(m.onMarkerClick(m.getMarker()));
        assertEquals(null, heard[0]);
        // Moving the camera 0.001 degrees of longitude away makes the next click report a mismatch
        // to the listener and record the mismatch event.
        map.moveCamera(CameraUpdates.newLatLng(new LatLng(40.0, 116.001)));
        // The recorded events are cleared just before the click, so the mismatch event is at index
        // 0.
        OmegaTracker.getInstance().clearRecordedEvents();
        assertTrue(m.onMarkerClick(m.getMarker()));
        assertSame(m, heard[0]);
        assertEquals(DepartureTracker.EVENT_MISMATCH, OmegaTracker.getInstance().getRecordedEvents().get(0).id);
    }

    @Test
    public void equalXComparesEqualAndPulsesCanBeStopped() {
        Map map = new Map();
        RecommendDepartureMarker a = marker(map, "A", 116.0);
        RecommendDepartureMarker b = marker(map, "B", 116.0);
        RecommendDepartureMarker c = marker(map, "C", 116.01);
        // Markers with equal x compare as 0 in both directions, and the marker further east sorts
        // after.
        assertEquals(0, a.compareTo(b));
        assertEquals(0, b.compareTo(a));
        assertTrue(a.compareTo(c) < 0 && c.compareTo(a) > 0);

        a.startSensingCircle();
        PulseCircle sensing = a.pulseCircle;
        assertTrue(sensing.isRunning());
        // stopPulse stops the circle object that is already running, checked through the reference
        // taken before the stop.
        a.stopPulse();
        assertFalse(sensing.isRunning());
        a.setPulsing(true);
        a.setDirection(0);
        // With pulsing switched on, setting a direction starts a circle again, possibly a new
        // instance, so the field is read afresh.
        assertTrue(a.pulseCircle.isRunning());
    }
}
