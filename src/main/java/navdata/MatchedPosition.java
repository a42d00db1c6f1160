package navdata;

import com.didi.map.outer.model.LatLng;

/**
 * A fix and where it binds onto the route: segment start index, offset within it (0..1).
 */
public class MatchedPosition {
    public LatLng attached;
    public float direction;
    public float locationAccuracy;
    public float velocity;
    public long timeStamp;
    /**
     * -1 means not yet bound to a route segment.
     */
    public int prePointIndex = -1;
    public double shapeOffset;
    public boolean isValidAttach;
}
