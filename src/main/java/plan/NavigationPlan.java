/*
 * Read-only view of one planned route for navigation code. All members are getters except
 * setRoutePathSource, which hands the plan a RouteProxy for its points and way points.
 */
package plan;

import androidx.annotation.Nullable;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.util.ArrayList;
import java.util.List;

import guide.PageGuidePicInfo;
import guide.ToastInfo;
import traffic.TrafficItem;

/** A planned route as navigation reads it: geometry, way points, ETA, tolls, traffic and tips. */
public interface NavigationPlan {
    String getRouteId();

    String getRouteTag();

    String getRouteLabel();

    LatLng getInnerRoutePos();

    LatLng getTollPosition();

    LatLng getEndPoint();

    PassInfo.Point getPassPoint(int i);

    String getRoadName();

    PassInfo.Point getCameraListener();

    ArrayList<Integer> getTrafficIndexList();

    int getLightCount();

    ArrayList<LatLng> getTrafficPoints();

    /**
     * Both byte arrays are opaque here, since the interface defines no layout for them.
     */
    byte[] getTrafficEvent();

    byte[] getExtendData();

    String getAvoidEventId();

    int getSegmentIndex(int i);

    List<String> getRouteNames();

    boolean isLocalRoute();

    String getInnerRouteValue();

    ArrayList<ToastInfo> getToastList();

    ArrayList<ToastInfo> getToastInfoList();

    int getHitRestrictType();

    long getNativeRoutePointer();

    boolean hasRouteProxy();

    /**
     * Marked nullable, like the intersection, block and future traffic getters, so callers must
     * handle null.
     */
    @Nullable
    PageGuidePicInfo getPageGuidePicInfo();

    boolean isCharge();

    String getTollChargePrice();

    String getRouteKey();

    void setRoutePathSource(RouteProxy routeProxy);

    int getTime();

    long getDistance();

    List<TrafficItem> getTrafficStatus();

    String getExtraInfo();

    boolean isOfflineRoute();

    int getRouteLevel();

    int getEtaTimeSecond();

    int getArrivedPassPointIndex();

    int getRouteSource();

    @Nullable
    List<RouteIntersectionInfo> getRouteIntersectionInfo();

    LineStatus getLineStatus();

    /**
     * These have the same types as RouteProxy's two getters, which is what lets a proxy supply
     * them.
     */
    List<LatLng> getRoutePoints();

    List<NavigationNodeDescriptor> getWayPoints();

    List<RouteSectionWithName> getRoadNames();

    @Nullable
    List<ClickBlockBubbleParam> getBlockInfos();

    int getRouteType();

    @Nullable
    FutureTrafficDescriptor getFutureTrafficDescriptor();

    LatLng getStartPoint();

    String getRouteDescription();

    long getDynamicEta();
}
