package routedata;

import com.didi.map.outer.model.LatLng;

/** A way point of a route: its pass index, index into the route's points, and its POI. */
public class PassPlace {
    /**
     * -1 in either index means it is not yet set.
     */
    public int pointIndex = -1;
    public int coorIndex = -1;
    public LatLng poiLatlng;
    public String name;
    public String uid;
    public String addr;
}
