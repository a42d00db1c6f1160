/*
 * Snaps a position onto a stored polyline by testing every segment and keeping the closest
 * projection, and reports how far along the whole line a bound point lies. bind succeeds only
 * after create; destroy undoes that and empties the route, while setRoute may come at any time.
 * Longitude and latitude are used as flat x and y, so distances are plane distances in the route's
 * own units.
 */
package navengine;

import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds positions onto the route set last: the nearest segment, its start index and the offset
 * (0..1) along it; the route is a plane polyline of map points.
 */
public class RouteBinder {
    private final String name;
    /**
     * Replaced, never changed in place: setRoute copies the caller's list and destroy swaps in a
     * new empty one.
     */
    private List<DidiMapExt.Mercator> route = new ArrayList<>();
    private boolean created;

    public RouteBinder(String name) {
        this.name = name;
    }

    public void create() {
        created = true;
    }

    public void destroy() {
        created = false;
        route = new ArrayList<>();
    }

    public void setRoute(ArrayList<DidiMapExt.Mercator> points) {
        route = points == null ? new ArrayList<>() : new ArrayList<>(points);
    }

    /** Fills out from in; false when there is no route to bind to. */
    public boolean bind(navdata.MatchedPosition in, navdata.MatchedPosition out) {
        out.attached = in.attached;
        out.direction = in.direction;
        out.timeStamp = in.timeStamp;
        // These are set before the early return, so a failed bind still hands back the raw
        // position, while prePointIndex and shapeOffset keep what out held.
        out.isValidAttach = false;
        if (!created || route.size() < 2 || in.attached == null) {
            return false;
        }
        double best = Double.MAX_VALUE;
        for (int i = 0; i + 1 < route.size(); i++) {
            DidiMapExt.Mercator a = route.get(i);
            DidiMapExt.Mercator b = route.get(i + 1);
            double t = project(a, b, in.attached.longitude, in.attached.latitude);
            double x = a.longitude + t * (b.longitude - a.longitude);
            double y = a.latitude + t * (b.latitude - a.latitude);
            double d = Math.hypot(x - in.attached.longitude, y - in.attached.latitude);
            // Strict less-than keeps the earliest segment on a tie. For a=(0,0), b=(10,0) and fix
            // (4,3), t=0.4, the foot is (4,0) and d=3.
            if (d < best) {
                best = d;
                out.attached = new LatLng(y, x);
                out.prePointIndex = i;
                out.shapeOffset = t;
            }
        }
        out.isValidAttach = true;
        return true;
    }

    /** Share of the route length that lies before the bound point; 0 for an unbound index. */
    public float getOffsetRate(DidiMapExt.Mercator pos, int index, double shapeOffset) {
        // For segment lengths 3 and 1, index 1 and shapeOffset 0.5, before = 3 + 0.5 = 3.5 of a
        // total of 4, which gives 0.875.
        if (index < 0 || index + 1 >= route.size()) {
            return 0;
        }
        double total = 0;
        double before = 0;
        for (int i = 0; i + 1 < route.size(); i++) {
            double len = length(route.get(i), route.get(i + 1));
            if (i < index) {
                before += len;
            } else if (i == index) {
                before += len * shapeOffset;
            }
            total += len;
        }
        return total == 0 ? 0 : (float) (before / total);
    }

    private static double project(DidiMapExt.Mercator a, DidiMapExt.Mercator b, double x, double y) {
        double dx = b.longitude - a.longitude;
        double dy = b.latitude - a.latitude;
        double len2 = dx * dx + dy * dy;
        // A repeated point makes a zero-length segment, which projects to its start instead of
        // dividing by zero.
        if (len2 == 0) {
            return 0;
        }
        // Clamped to 0..1 so the foot stays on the segment: a fix behind a gives 0, and one past b
        // gives 1.
        return Math.max(0, Math.min(1, ((x - a.longitude) * dx + (y - a.latitude) * dy) / len2));
    }

    private static double length(DidiMapExt.Mercator a, DidiMapExt.Mercator b) {
        return Math.hypot(b.longitude - a.longitude, b.latitude - a.latitude);
    }

    @Override
    public String toString() {
        return "RouteBinder{" + name + ", points=" + route.size() + '}';
    }
}
