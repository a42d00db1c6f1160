/*
 * Holds one planned route as public, mutable fields that the code building the route fills, with
 * getters for part of them. Way-point data has three parts. passPlaces lists the places,
 * passPointTable gives the distance and ETA to each one, and arrivedPassPointIndex records
 * progress along them. The point, traffic and toast lists stay null until they are assigned.
 * keyRoadName, tollChargePrice and both way-point holders start with non-null defaults.
 * NativeRoute wraps the engine's SWIG pointer so that it can travel with the route.
 */
package routedata;

import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

import guide.PageGuidePicInfo;
import guide.ToastInfo;
import traffic.TrafficItem;

/**
 * A route as the navigation engine plans it. time is in minutes for the car engine and in seconds
 * otherwise; distance is in metres.
 */
public class Route {
    public String routeId;
    public String routeLabel;
    public String routeTag;
    /**
     * -1 until the route is given a position among the planned routes.
     */
    public int routeIndex = -1;
    public int routeType;
    public String keyRoadName = "";
    public String avoidEventId;
    public LatLng innerRoutePos;
    public String innerRouteValue;
    public LatLng tollPos;
    public String distanceInfo;
    /**
     * trafficIndexList and trafficPoints start null; readers of getTrafficPoints() must handle
     * null until they are set.
     */
    public ArrayList<Integer> trafficIndexList;
    public ArrayList<LatLng> trafficPoints;
    public int lightCnt;
    public byte[] event;
    public byte[] extendData;
    public ArrayList<ToastInfo> toastList;
    public ArrayList<ToastInfo> toastInfoList;
    public int hitRestrictType;
    public PageGuidePicInfo pageGuidePicInfo;
    public boolean isCharge;
    /**
     * Kept as text rather than a number, defaulting to "0".
     */
    public String tollChargePrice = "0";
    public int time;
    public long distance;
    public List<TrafficItem> traffics;
    /**
     * Unlike time, whose unit depends on the engine, this value is named in seconds.
     */
    public int etaTimeSecond;
    public long dynamicETA;
    public List<RouteIntersectionInfo> routeIntersectionInfo;
    public LineStatus lineStatus;
    /**
     * Null until assigned; the ordered coordinates of the route line.
     */
    public ArrayList<LatLng> points;
    public List<RouteSectionWithName> roadnames;
    public List<ClickBlockBubbleParam> blockInfos;
    public String futureTrafficToast;
    public String futureTrafficTag;
    public String futureTrafficTagETA;
    public LatLng futureTrafficPos;
    /**
     * The start and end nodes each wrap a single LatLng and may be null.
     */
    public Node startNode;
    public Node endNode;
    public Object engine;
    public NativeRoute nativeRoute;
    /**
     * Final and created here, so callers update this table in place instead of replacing it, and
     * getPassPointTable() never returns null.
     */
    public final PassPointTable passPointTable = new PassPointTable();
    /**
     * Final list, filled in place; its order gives the way-point index that getPassPlace() uses.
     */
    public final List<PassPlace> passPlaces = new ArrayList<>();
    /**
     * Starts at -1, matching the "none reached" value that getArrivedPassPointIndex() reports.
     */
    public int arrivedPassPointIndex = -1;

    public String getRouteId() {
        return routeId;
    }

    public String getRouteLabel() {
        return routeLabel;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public int getRouteType() {
        return routeType;
    }

    public String getKeyRoadName() {
        return keyRoadName;
    }

    public String getAvoidEventId() {
        return avoidEventId;
    }

    public ArrayList<LatLng> getTrafficPoints() {
        return trafficPoints;
    }

    public LineStatus getLineStatus() {
        return lineStatus;
    }

    public Node getStartNode() {
        return startNode;
    }

    public Node getEndNode() {
        return endNode;
    }

    /** The engine that planned the route. */
    public Object getEngine() {
        return engine;
    }

    public NativeRoute getNativeRoute() {
        return nativeRoute;
    }

    public PassPointTable getPassPointTable() {
        return passPointTable;
    }

    public int getPassPlaceCount() {
        return passPlaces.size();
    }

    /** Null past the list. */
    public PassPlace getPassPlace(int index) {
        // The bounds check makes -1 and out-of-range indexes return null instead of throwing; for
        // example, with two places, index 2 gives null.
        return index >= 0 && index < passPlaces.size() ? passPlaces.get(index) : null;
    }

    /** Index of the last way point reached, -1 before the first. */
    public int getArrivedPassPointIndex() {
        return arrivedPassPointIndex;
    }

    /** The start or end of a route. */
    public static class Node {
        public final LatLng point;

        public Node(LatLng point) {
            this.point = point;
        }
    }

    /** The engine's own copy of the route. */
    public static class NativeRoute {
        /**
         * An opaque SWIG pointer type; this wrapper only holds it and hands it back.
         */
        private final SWIGTYPE_p_void handle;

        public NativeRoute(SWIGTYPE_p_void handle) {
            this.handle = handle;
        }

        public SWIGTYPE_p_void getHandle() {
            return handle;
        }
    }
}
