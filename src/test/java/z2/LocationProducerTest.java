/*
 * Checks LocationProducer against a fake LocationSource. start registers a listener that passes
 * only status 2 readings to the observer and keeps the last one; stop removes that listener.
 * getLocation returns the source's latest reading or, lacking one, a location built from the
 * route's start with its heading and the source speed.
 */
package z2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.didi.hawiinav.location.LocationListener;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import locationmodel.LocationInfo;
import route.RouteInfo;

@RunWith(RobolectricTestRunner.class)
public class LocationProducerTest {

    /**
     * Fake source that keeps listeners in a list and has a settable latest reading; speed is fixed
     * at 8.5 so the test can see it copied.
     */
    static class Source implements LocationSource {
        final List<LocationListener> listeners = new ArrayList<>();
        LocationInfo latest;

        @Override public void addListener(LocationListener l) { listeners.add(l); }
        @Override public void removeListener(LocationListener l) { listeners.remove(l); }
        @Override public LocationInfo getLatestLocation() { return latest; }
        @Override public double getSpeed() { return 8.5; }

        void deliver(LocationInfo info) {
            // Iterating a copy lets a listener remove itself during delivery without a
            // ConcurrentModificationException.
            for (LocationListener l : new ArrayList<>(listeners)) {
                l.onLocationUpdate(info);
            }
        }
    }

    /**
     * Builds a reading at latitude 40, longitude 116 with the given status.
     */
    private static LocationInfo fix(int status) {
        LocationInfo info = new LocationInfo();
        info.latitude = 40;
        info.longitude = 116;
        info.status = status;
        return info;
    }

    @Test
    public void onlyStatusTwoFixesReachTheObserverUntilStop() {
        Source source = new Source();
        LocationProducer producer = new LocationProducer(source);
        final List<LocationInfo> seen = new ArrayList<>();
        producer.start(seen::add);
        LocationInfo good = fix(2);
        source.deliver(fix(1));
        source.deliver(good);
        // The status 1 reading was dropped, so only the status 2 one arrived.
        assertEquals(1, seen.size());
        assertSame(good, seen.get(0));
        assertEquals(40, producer.lastLocation.latitude, 0);
        producer.stop();
        source.deliver(fix(2));
        assertEquals(1, seen.size());
        // stop unregistered the listener, so the later reading was not seen.
        assertEquals(0, source.listeners.size());
    }

    @Test
    public void withoutAFixTheRouteStartIsUsed() {
        Source source = new Source();
        LocationProducer producer = new LocationProducer(source);
        RouteInfo route = new RouteInfo();
        // An empty route and no latest reading give null.
        assertNull(producer.getLocation(route));
        route.points.add(new LatLng(40, 116));
        route.points.add(new LatLng(40, 116));
        // The first two points coincide; the direction of 90 is due east, toward the third point
        // at longitude 116.01 on the same latitude.
        route.points.add(new LatLng(40, 116.01));
        LocationInfo start = producer.getLocation(route);
        assertEquals(40, start.latitude, 0);
        assertEquals(90, start.direction, 0.1);
        // The speed comes from the source, 8.5.
        assertEquals(8.5, start.speed, 0);
        source.latest = fix(2);
        // Once the source has a reading, that same object is returned ahead of the route.
        assertSame(source.latest, producer.getLocation(route));
    }
}
