/*
 * Plain data carrier for one route: id, ETA, traffic segments, named sections, path points, toll
 * and light positions with toll prices, destination and circle colours; buildRoute turns it into a
 * Route.
 */
package f7;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteDetail {

    public static final int NOT_HIDE = -1;
    // Route overview info
    public String routeid;
    public int eta;
    public ArrayList<TrafficSegment> traffics;
    public ArrayList<RouteSectionWithName> roadnames = new ArrayList<RouteSectionWithName>();
    // Route detail
    public ArrayList<LatLng> points;
    public ArrayList<LatLng> tollList = new ArrayList<LatLng>();
    public ArrayList<LatLng> lightList = new ArrayList<LatLng>();
    public ArrayList<Long> tollPrices = new ArrayList<Long>();
    public boolean isShowLight = false;
    /**
     * Starts at NOT_HIDE (-1), a value that no list index can take.
     */
    public int hideIndex = NOT_HIDE;
    // Destination point
    public LatLng destinationPoint = null;
    public int circleFillCorlor = 0;
    public int circleStrokeColor = 0;
}
