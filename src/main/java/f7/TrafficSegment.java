/*
 * One traffic-status stretch of a route, bounded by point indexes and coordinates; the constructor
 * sets both ratios to zero.
 */
package f7;

import com.didi.map.outer.model.LatLng;

public class TrafficSegment {

    /** Traffic status. */
    public int status;
    public int startIndex;
    public int endIndex;
    public LatLng startPoint;
    public LatLng endPoint;

    public int startRatio;
    public int endRatio;

    public TrafficSegment() {
        startRatio = 0;
        endRatio = 0;
    }
}
