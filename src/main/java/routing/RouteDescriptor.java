/*
 * Adapts a Route to the NavigationPlan interface by forwarding most queries to the wrapped route's
 * fields or methods, and answers with null, 0, -1, false or "0" when no route is present. Start,
 * end, inner-route and toll positions, and the route points, come back as new LatLng objects built
 * from the route's values rather than the route's own instances. Once a RouteProxy has been
 * supplied through setRoutePathSource and the DidiTraverId toggle is off, route points and way
 * points come from the proxy instead of the route. A route key, a strategy and a string-keyed
 * extras map are kept as mutable state beside the route. Two nested classes wrap pass-point table
 * entries and native SWIG handles.
 */
package routing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.ToggleUtils;
import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import config.ToggleKeys;
import guide.PageGuidePicInfo;
import guide.ToastInfo;
import plan.NavigationPlan;
import plan.PassInfo;
import plan.RouteProxy;
import routedata.PassPlace;
import routedata.PassPointTable;
import routedata.Route;
import traffic.TrafficItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteDescriptor implements NavigationPlan {
    /**
     * Most getters below test this for null and fall back to a default value instead of reading
     * from it.
     */
    public final Route route;
    public String routeKey;
    public RouteStrategy routeStrategy;

    /**
     * Free-form per-instance values written by putExtra and read by getExtra; a key never put
     * reads back as null.
     */
    public Map<String, Object> extras = new HashMap<>();

    /**
     * Stays null until setRoutePathSource is called; while non-null and the DidiTraverId toggle is
     * off, getRoutePoints and getWayPoints return the proxy's data.
     */
    public RouteProxy routeProxy = null;

    public RouteDescriptor(Route route) {
        this.route = route;
    }

    // False only when both coordinates lie within 0.001 of zero
    public final boolean isValidLatLng(LatLng latLng) {
        // For example (0.0005, 0.0002) gives false, while (0.0005, 116.3) gives true because one
        // coordinate is far from zero.
        return !(Math.abs(latLng.latitude - 0.0d) < 1.0E-3d) || !(Math.abs(latLng.longitude - 0.0d) < 1.0E-3d);
    }

    @Override
    public String getRouteId() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.getRouteId();
    }

    @Override
    public String getRouteTag() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.routeTag;
    }

    @Override
    public String getRouteLabel() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.getRouteLabel();
    }

    @Override
    public LatLng getInnerRoutePos() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        // A position near (0,0) counts as unset: it is logged and null is returned, the same as
        // when no position exists.
        LatLng command = route.innerRoutePos;
        if (command != null) {
            if (isValidLatLng(command)) {
                return new LatLng(this.route.innerRoutePos);
            }
            HWLog.log("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
        }
        return null;
    }

    @Override
    public LatLng getTollPosition() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        // Unlike getInnerRoutePos, a toll position near (0,0) is not filtered out here.
        LatLng command2 = route.tollPos;
        if (command2 != null) {
            return new LatLng(this.route.tollPos);
        }
        return null;
    }

    @Override
    public LatLng getEndPoint() {
        Route route = this.route;
        if (route != null && route.getEndNode() != null) {
            return new LatLng(this.route.getEndNode().point);
        }
        return null;
    }

    /**
     * Integer.valueOf throws on null or non-numeric text, and the catch turns that into the
     * fallback: "900" gives 900, while "abc" or null gives i.
     */
    public final int parseIntOrDefault(String str, int i) {
        try {
            return Integer.valueOf(str).intValue();
        } catch (Exception unused) {
            return i;
        }
    }

    @Override
    public PassInfo.Point getPassPoint(int i) {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        // The wrapper answers -1 or false for every query if the table hands back a null entry for
        // index i.
        return new PassPointWrapper(route.getPassPointTable().getPassPoint(i));
    }

    @Override
    public String getRoadName() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        // The road name is read from the route's distanceInfo field.
        return route.distanceInfo;
    }

    @Override
    public PassInfo.Point getCameraListener() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        // Wraps the table's current pass point the same way getPassPoint wraps an indexed one.
        return new PassPointWrapper(route.getPassPointTable().getCurrentPassPoint());
    }

    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        return this.route.trafficIndexList;
    }

    @Override
    public int getLightCount() {
        Route route = this.route;
        if (route == null) {
            return 0;
        }
        return route.lightCnt;
    }

    @Override
    public ArrayList<LatLng> getTrafficPoints() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.getTrafficPoints();
    }

    @Override
    public byte[] getTrafficEvent() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.event;
    }

    @Override
    public byte[] getExtendData() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.extendData;
    }

    @Override
    public String getAvoidEventId() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.getAvoidEventId();
    }

    @Override
    public int getSegmentIndex(int i) {
        throw new RuntimeException();
    }

    @Override
    public List<String> getRouteNames() {
        throw new RuntimeException();
    }

    @Override
    public boolean isLocalRoute() {
        return false;
    }

    @Override
    public String getInnerRouteValue() {
        Route route = this.route;
        if (route == null || route.innerRouteValue == null) {
            return null;
        }
        return this.route.innerRouteValue;
    }

    @Override
    public ArrayList<ToastInfo> getToastList() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.toastList;
    }

    @Override
    public ArrayList<ToastInfo> getToastInfoList() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.toastInfoList;
    }

    @Override
    public int getHitRestrictType() {
        Route route = this.route;
        if (route == null) {
            return 0;
        }
        return route.hitRestrictType;
    }

    @Override
    public long getNativeRoutePointer() {
        // Reads the raw C pointer out of the native route's SWIG handle by wrapping it in
        // NativeHandle.
        return NativeHandle.getPointer(new NativeHandle(this.route.getNativeRoute().getHandle()));
    }

    @Override
    public boolean hasRouteProxy() {
        return this.routeProxy != null;
    }

    @Override
    @Nullable
    public PageGuidePicInfo getPageGuidePicInfo() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.pageGuidePicInfo;
    }

    @Override
    public boolean isCharge() {
        Route route = this.route;
        if (route == null) {
            return false;
        }
        return route.isCharge;
    }

    @Override
    public String getTollChargePrice() {
        Route route = this.route;
        if (route == null) {
            // With no route the price is the string "0", not null.
            return "0";
        }
        return route.tollChargePrice;
    }

    @Override
    public String getRouteKey() {
        return this.routeKey;
    }

    @Override
    public void setRoutePathSource(RouteProxy routeProxy) {
        // The logged flag is true when the proxy is being cleared with null and false when a proxy
        // is set.
        HWLog.log("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (routeProxy == null));
        this.routeProxy = routeProxy;
    }

    @Override
    public int getTime() {
        Route route = this.route;
        if (route == null) {
            HWLog.log("navsdk", "getTime route==null");
            return 0;
        }
        // Routes from the car engine scale the time by 60
        if (route.getEngine() != null && (this.route.getEngine() instanceof CarEngine)) {
            // For example a stored time of 12 is reported as 720 for a car-engine route and as 12
            // for any other engine.
            HWLog.log("navsdk", "getTime:" + (this.route.time * 60));
            return this.route.time * 60;
        }
        HWLog.log("navsdk", "getTime:" + this.route.time);
        return this.route.time;
    }

    @Override
    public long getDistance() {
        Route route = this.route;
        if (route == null) {
            HWLog.log("navsdk", "getDistance route==null");
            return 0L;
        }
        HWLog.log("navsdk", "getDistance:" + this.route.distance);
        return this.route.distance;
    }

    @Override
    public List<TrafficItem> getTrafficStatus() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.traffics;
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public boolean isOfflineRoute() {
        return false;
    }

    @Override
    public int getRouteLevel() {
        return 0;
    }

    @Override
    public int getEtaTimeSecond() {
        Route route = this.route;
        if (route == null) {
            return 0;
        }
        return route.etaTimeSecond;
    }

    @Override
    public int getArrivedPassPointIndex() {
        Route route = this.route;
        if (route == null) {
            // -1 means no pass point has been reached; getWayPoints compares against this value,
            // so with no route nothing counts as arrived.
            return -1;
        }
        return route.getArrivedPassPointIndex();
    }

    @Override
    public int getRouteSource() {
        throw new RuntimeException();
    }

    @Override
    @Nullable
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        return this.route.routeIntersectionInfo;
    }

    @Override
    public LineStatus getLineStatus() {
        return this.route.getLineStatus();
    }

    public Object getExtra(@NonNull String str) {
        return this.extras.get(str);
    }

    public void putExtra(@NonNull String str, @NonNull Object obj) {
        this.extras.put(str, obj);
    }

    public int getRouteIndex() {
        Route route = this.route;
        if (route == null) {
            return -1;
        }
        return route.getRouteIndex();
    }

    public void setRouteStrategy(RouteStrategy routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    public RouteStrategy getRouteStrategy() {
        return this.routeStrategy;
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // The proxy's points win over the route's own points unless the toggle is on.
        if (this.routeProxy != null && !ToggleUtils.isOn(ToggleKeys.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return this.routeProxy.getRoutePoints();
        }
        Route route = this.route;
        if (route == null) {
            return null;
        }
        ArrayList<LatLng> list = route.points;
        if (list == null) {
            return null;
        }
        int size = list.size();
        // An empty point list yields null rather than an empty list.
        if (size == 0) {
            return null;
        }
        List<LatLng> arrayList = new ArrayList<>(size);
        // Each non-null point is copied into a new LatLng and null entries are dropped, so the
        // result can be shorter than the source and later indexes shift down.
        for (int i = 0; i < size; i++) {
            LatLng command = list.get(i);
            if (command != null) {
                arrayList.add(new LatLng(command));
            }
        }
        return arrayList;
    }

    /**
     * Returns -1 when there is no route, so callers can tell a missing route apart from
     * getDistance's 0; otherwise it returns exactly what getDistance returns.
     */
    public long getDistanceSafe() {
        if (this.route == null) {
            return -1L;
        }
        return getDistance();
    }

    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        if (this.routeProxy != null && !ToggleUtils.isOn(ToggleKeys.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return this.routeProxy.getWayPoints();
        }
        Route route = this.route;
        if (route == null) {
            return null;
        }
        int passPlaceCount = route.getPassPlaceCount();
        // A count of zero or less yields null rather than an empty list.
        if (passPlaceCount <= 0) {
            return null;
        }
        ArrayList<LatLng> list = this.route.points;
        // The route points are required because each pass place's coorIndex indexes into them to
        // find its target point.
        if (list != null && list.size() != 0) {
            List<NavigationNodeDescriptor> arrayList = new ArrayList<>();
            for (int i = 0; i < passPlaceCount; i++) {
                PassPlace passPlace = this.route.getPassPlace(i);
                // Entries that are null, have a negative pointIndex, or have a coorIndex outside
                // [0, size) are logged and skipped; with 50 points, a coorIndex of 50 is skipped.
                if (passPlace == null || passPlace.pointIndex < 0 || passPlace.coorIndex >= list.size() || passPlace.coorIndex < 0) {
                    if (passPlace == null) {
                        HWLog.log("navpass", "navpass null");
                    } else {
                        HWLog.log("navpass", "passplace in=" + passPlace.pointIndex + ",coor=" + passPlace.coorIndex);
                    }
                } else {
                    NavigationNodeDescriptor navigationNodeDescriptor = new NavigationNodeDescriptor();
                    navigationNodeDescriptor.coorIndex = passPlace.coorIndex;
                    navigationNodeDescriptor.targetPoint = new LatLng(list.get(passPlace.coorIndex));
                    // This is the position among all pass places, not in the returned list, so a
                    // skipped entry leaves a gap in these indexes.
                    navigationNodeDescriptor.passPointIndex = i;
                    // Every pass place up to and including the arrived index is marked; an arrived
                    // index of 1 marks places 0 and 1, and -1 marks none.
                    if (i <= this.route.getArrivedPassPointIndex()) {
                        navigationNodeDescriptor.hasArrived = true;
                    }
                    navigationNodeDescriptor.poiLatLng = passPlace.poiLatlng;
                    navigationNodeDescriptor.poiName = passPlace.name;
                    navigationNodeDescriptor.poiUID = passPlace.uid;
                    navigationNodeDescriptor.address = passPlace.addr;
                    arrayList.add(navigationNodeDescriptor);
                }
            }
            return arrayList;
        }
        return null;
    }

    @Override
    public List<RouteSectionWithName> getRoadNames() {
        Route route = this.route;
        if (route == null) {
            return null;
        }
        return route.roadnames;
    }

    @Override
    @Nullable
    public List<ClickBlockBubbleParam> getBlockInfos() {
        return this.route.blockInfos;
    }

    @Override
    public int getRouteType() {
        Route route = this.route;
        if (route == null) {
            return 0;
        }
        return route.getRouteType();
    }

    @Override
    @Nullable
    public FutureTrafficDescriptor getFutureTrafficDescriptor() {
        Route route = this.route;
        // Toast text, tag and position must all be present; otherwise the log records which of
        // them were missing and null is returned.
        if (route == null || TextUtils.isEmpty(route.futureTrafficToast) || TextUtils.isEmpty(this.route.futureTrafficTag) || this.route.futureTrafficPos == null) {
            HWLog.log("hw", "NavigationPlanDescriptor trafficTag failed:" + (route == null ? null : route.futureTrafficToast) + " tag:" + (route == null ? null : route.futureTrafficTag) + " pos:" + (route == null || route.futureTrafficPos == null));
            return null;
        }
        FutureTrafficDescriptor futureTrafficDescriptor = new FutureTrafficDescriptor();
        futureTrafficDescriptor.toastInfo = this.route.futureTrafficToast;
        // Replace the expected-time placeholder with the clock time after the tag ETA
        if (("0".equals(this.route.futureTrafficTag) || "1".equals(this.route.futureTrafficTag)) && this.route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
            // An ETA that does not parse counts as 0 seconds, so the current clock time is shown.
            int expectSeconds = parseIntOrDefault(this.route.futureTrafficTagETA, 0);
            Calendar calendarFromSdk = Calendar.getInstance();
            // Field 13 is Calendar.SECOND; for example, at 14:05 an ETA of "900" moves the
            // calendar to 14:20.
            calendarFromSdk.add(13, expectSeconds);
            // "HH:mm" gives a 24-hour clock time in the default time zone, such as "14:20".
            String format = new SimpleDateFormat("HH:mm").format(calendarFromSdk.getTime());
            futureTrafficDescriptor.toastInfo = futureTrafficDescriptor.toastInfo.replace("<future_traffic_tag_expect_time>", format);
        }
        // The position is passed on as the route's own object, not as a copy.
        futureTrafficDescriptor.tagPosition = this.route.futureTrafficPos;
        futureTrafficDescriptor.tagValue = this.route.futureTrafficTag;
        HWLog.log("hw", "trafficTag " + futureTrafficDescriptor.toString());
        return futureTrafficDescriptor;
    }

    @Override
    public LatLng getStartPoint() {
        Route route = this.route;
        if (route != null && route.getStartNode() != null) {
            return new LatLng(this.route.getStartNode().point);
        }
        return null;
    }

    @Override
    public String getRouteDescription() {
        return null;
    }

    @Override
    public long getDynamicEta() {
        Route route = this.route;
        if (route != null) {
            return route.dynamicETA;
        }
        return 0L;
    }

    public void setRouteKey(String str) {
        this.routeKey = str;
    }

    /**
     * Adapts one pass-point table entry to PassInfo.Point; a null entry reads as distance, ETA and
     * index -1 and as not passed.
     */
    public static class PassPointWrapper implements PassInfo.Point {
        public PassPointTable.Entry passPoint;

        public PassPointWrapper(PassPointTable.Entry passPoint) {
            this.passPoint = passPoint;
        }

        @Override // PassInfo.Point
        public int getDistance() {
            PassPointTable.Entry passPoint = this.passPoint;
            if (passPoint != null) {
                return passPoint.getDistance();
            }
            return -1;
        }

        @Override // PassInfo.Point
        public int getEta() {
            PassPointTable.Entry passPoint = this.passPoint;
            if (passPoint != null) {
                return passPoint.getEta();
            }
            return -1;
        }

        @Override // PassInfo.Point
        public boolean isPassed() {
            PassPointTable.Entry passPoint = this.passPoint;
            if (passPoint != null) {
                return passPoint.isPassed();
            }
            return false;
        }

        @Override // PassInfo.Point
        public int getIndex() {
            PassPointTable.Entry passPoint = this.passPoint;
            if (passPoint != null) {
                return passPoint.getIndex();
            }
            return -1;
        }
    }

    /**
     * With no route this logs and returns an empty string rather than null.
     */
    public String getKeyRoadName() {
        Route route = this.route;
        if (route == null) {
            HWLog.log("navsdk", "keyRoadName route==null");
            return "";
        }
        return route.getKeyRoadName();
    }

    // Holds the raw native pointer of a SWIG void handle
    public static class NativeHandle extends SWIGTYPE_p_void {
        /**
         * Read once in the constructor, so later changes to the source handle are not reflected
         * here.
         */
        public final long pointer;

        public NativeHandle(SWIGTYPE_p_void sWIGTYPE_p_void) {
            this.pointer = SWIGTYPE_p_void.getCPtr(sWIGTYPE_p_void);
        }

        /**
         * A static way to read the pointer field, used by getNativeRoutePointer.
         */
        public static long getPointer(NativeHandle nativeHandle) {
            return nativeHandle.pointer;
        }
    }
}
