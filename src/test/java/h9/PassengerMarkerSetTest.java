/*
 * Tests PassengerMarkerSet as it builds its five markers through MarkerFactory, glides the avatar
 * to a new target, pulses its circles when near, hides, re-shows and removes them, and maps
 * distance to circle scale. The main looper is paused, so animations only advance when idleFor
 * moves the clock. tearDown restores the static CIRCLE_MIN_DISTANCE, which would otherwise carry
 * over to later tests.
 */
package h9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import n8.MarkerFactory;

@RunWith(RobolectricTestRunner.class)
public class PassengerMarkerSetTest {

    @After
    public void tearDown() {
        PassengerMarkerSet.CIRCLE_MIN_DISTANCE = 200;
    }

    @Test
    public void avatarGlidesToTheTargetAndPulsesWhenNear() {
        MarkerFactory factory = new MarkerFactory();
        PassengerMarkerSet set = new PassengerMarkerSet("p1", 2, 200);
        // A distance of 600 is expected to scale the moving circle to 0.566.
        set.createMarkers(factory, 1, 2, 10, new LatLng(40, 116), 600);
        assertEquals(5, factory.markers.size());
        assertEquals(0.566f, set.moving_bg_circle.getScale().x, 1e-6);
        // The delayed-position tip is anchored above the passenger.
        set.createDelayedPosTipMarker(factory, 10, new LatLng(40, 116));
        assertEquals(-1.1f, set.delayedPosTipMarker.getAnchor().y, 1e-6);

        // Near: the one-second move ends at the target, and the circles then pulse.
        set.updateMarkers(12, new LatLng(40.001, 116), 150);
        // The second constructor argument 2 gives a one-second move (2 - 1), so 1100 ms passes its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(new LatLng(40.001, 116), set.avatarMarker.getPosition());
        assertEquals(PassengerMarkerSet.nearScale, set.moving_bg_circle.getScale().x, 1e-6);
        // The arrow sits one below the z-index passed in: 12 gives 11.
        assertEquals(11, set.arrowMarker.getZIndex());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertTrue(set.shining_circle_fast.getAlpha() < 1f);
        assertTrue(set.shining_circle_fast.getScale().x > PassengerMarkerSet.ANIM_CIRCLE_MIN_SCALE);

        set.hideAllCircles();
        assertFalse(set.shining_circle_slow.isVisible());
        // Updating with the same target and distance makes the hidden circles visible again.
        set.updateMarkers(12, new LatLng(40.001, 116), 150);
        assertTrue(set.shining_circle_slow.isVisible());

        Marker avatar = set.avatarMarker;
        set.removeAllMarkers();
        assertTrue(avatar.isRemoved());
    }

    @Test
    public void circleScaleReachesOneOnlyAtMaxDistanceForAnyNearThreshold() {
        PassengerMarkerSet set = new PassengerMarkerSet("p2", 3, 100);
        // The move duration is the second constructor argument minus one: 3 gives 2.
        assertEquals(3 - 1, set.movingAnimDuration);
        assertTrue(set.computeScale(999) < 1f);
        assertEquals(1f, set.computeScale(PassengerMarkerSet.MAX_DISTANCE), 0);
        // Just past the near threshold of 100, the scale is about 33/250 = 0.132.
        assertEquals(33f / 250, set.computeScale(100.0001), 1e-3);
    }
}
