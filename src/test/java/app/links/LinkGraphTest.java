/*
 * Tests LinkGraph. Network fixes along an eastward line become clusters, a path, and links that
 * include projected "_d" links. A much later fix drops older clusters. nearestTimeGap uses only
 * older GPS fixes from the last minute. turnFlags marks a right-angle turn.
 */
package app.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.VirtualLink;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinkGraphTest {

    /**
     * A network fix at the given longitude, latitude and timestamp.
     */
    private static NetLocation at(double lon, double lat, long ts) {
        NetLocation n = new NetLocation();
        n.setLon(lon);
        n.setLat(lat);
        n.setTimeStamp(ts);
        return n;
    }

    /**
     * A GPS fix with the same fields as the network fix above.
     */
    private static GPSInternalWrapper fix(double lon, double lat, long ts) {
        GPSInternalWrapper g = new GPSInternalWrapper();
        g.lon = lon;
        g.lat = lat;
        g.timeStamp = ts;
        return g;
    }

    @Test
    public void fixesAlongAStreetBecomeClustersAndLinks() {
        LinkGraph graph = new LinkGraph();
        // Four points ~200 m apart heading east; the first two 10 m apart join one cluster.
        graph.update(at(116.0000, 40.0, 100), null);
        // At latitude 40, 0.0001 degrees of longitude is under 10 m, so this fix merges with the
        // first.
        graph.update(at(116.0001, 40.0, 110), null);
        graph.update(at(116.0024, 40.0, 120), null);
        graph.update(at(116.0048, 40.0, 130), null);
        graph.update(at(116.0072, 40.0, 140), null);
        // Five updates give four clusters, because the first two merged.
        assertEquals(4, graph.clusters.size());
        assertEquals(4, graph.getPath().size());
        assertFalse(graph.getLinks().isEmpty());
        boolean extended = false;
        for (VirtualLink l : graph.getLinks().values()) {
            // Every direction falls in [0, 360).
            assertTrue(l.direction >= 0f && l.direction < 360f);
            extended |= l.linkId.endsWith("_d");
        }
        assertTrue("last nodes get projected links", extended);
    }

    @Test
    public void staleClustersAreDropped() {
        LinkGraph graph = new LinkGraph();
        graph.update(at(116.0, 40.0, 100), null);
        // The second fix comes 400 later and about 850 m east, so after it only one cluster is
        // left.
        graph.update(at(116.01, 40.0, 500), null);
        assertEquals(1, graph.clusters.size());
    }

    @Test
    public void timeGapUsesOnlyOlderFixesOfTheLastMinute() {
        LinkGraph graph = new LinkGraph();
        NetLocation node = at(116.0, 40.0, 1000);
        // With no fixes the gap falls back to 40.
        assertEquals(40, graph.nearestTimeGap(node, null));
        List<GPSInternalWrapper> fixes = new ArrayList<>();
        fixes.add(fix(116.001, 40.0, 990));
        // Newer than the node and right on it: must not give a negative gap.
        fixes.add(fix(116.0, 40.0, 1100));
        // The 1100 fix is newer than the node and is skipped, so the 990 fix gives 1000 − 990 =
        // 10.
        assertEquals(10, graph.nearestTimeGap(node, fixes));
        // A fix 100 older lies outside the last minute, so it is ignored and the gap is 0.
        assertEquals(0, graph.nearestTimeGap(node, Collections.singletonList(fix(116.0, 40.0, 900))));
    }

    @Test
    public void turnsAreFlagged() {
        LinkGraph graph = new LinkGraph();
        List<NetLocation> path = new ArrayList<>();
        path.add(at(116.000, 40.000, 1));
        path.add(at(116.002, 40.000, 2));
        path.add(at(116.004, 40.000, 3));
        path.add(at(116.004, 40.002, 4));
        // The path runs east through index 2, then north to index 3. Index 0 is flagged -1 and
        // index 2 is flagged 0, while the turn shows as 1 at index 3.
        List<Integer> flags = graph.turnFlags(path);
        assertEquals(Integer.valueOf(-1), flags.get(0));
        assertEquals(Integer.valueOf(0), flags.get(2));
        assertEquals(Integer.valueOf(1), flags.get(3));
    }
}
