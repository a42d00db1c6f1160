// Stand-in for the maker's navigation SDK (EmptyNavigation): the navigation used when no vendor's
// navigation can be had; every call does nothing and answers null, false or 0.
package com.didi.common.navigation.adapter.emptyadapter;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.internal.navi.NavigationDelegate;

import java.util.ArrayList;
import java.util.List;

import c0.NaviActionListener;
import ca.LocationPoint;
import h0.RouteCallback;
import navicallback.LatestLocationListener;
import navicallback.NaviCallback;
import navicallback.SearchOffRouteCallback;
import navicallback.SearchRouteCallback;
import navidata.DriverProperty;
import navidata.SctxRoute;
import navilog.NavLogger;
import routedata.RouteElement;

public class EmptyNavigation implements NavigationDelegate {
    protected final Context context;
    protected final Map map;

    public EmptyNavigation(Context context) {
        this(context, null);
    }

    public EmptyNavigation(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    @Override public void setPosition(LatLng latLng) { }
    @Override public void setRoutePoints(List<LatLng> points) { }
    @Override public void setCallback(RouteCallback callback) { }
    @Override public CarMarker getCarMarker() { return null; }
    @Override public boolean checkNaviRequriedOptions() { return false; }
    @Override public void setRetryCount(int retryCount) { }
    @Override public void setDriverProperty(DriverProperty driverProperty) { }
    @Override public void setDriverConfig(boolean isDriverMode, DriverNavType type) { }
    @Override public void setGetLatestLocationListener(LatestLocationListener listener) { }
    @Override public void setNaviCallback(NaviCallback callback) { }
    @Override public void destroy() { }
    @Override public void setSearchRouteCallbck(SearchRouteCallback callback) { }
    @Override public void setSearchOffRouteCallback(SearchOffRouteCallback callback) { }
    @Override public void setNavLogger(NavLogger logger) { }
    @Override public void setLocationMarkerBitmap(BitmapDescriptor desc) { }
    @Override public void setCarMarkerBitmap(BitmapDescriptor desc) { }
    @Override public boolean IsMandatoryLocalNav() { return false; }
    @Override public void setClientVersion(String clientVersion) { }
    @Override public void setZoomPoints(List<LatLng> points) { }
    @Override public void setZoomPointsElements(List<LatLng> points, List<RouteElement> elements) { }
    @Override public void setNavigationLineMargin(int left, int top, int right, int bottom) { }
    @Override public void zoomToNaviRoute(List<LatLng> points) { }
    @Override public void zoomToNaviRoute(List<LatLng> points, List<RouteElement> elements) { }
    @Override public void setMarkerOvelayVisible(boolean visible) { }
    @Override public void pause4Navigation(NaviActionListener listener) { }
    @Override public void resumeAfterNavigation(NaviActionListener listener) { }
    @Override public ArrayList<SctxRoute> startSctxNavi(NaviActionListener listener) { return null; }
    @Override public boolean isSctxStarted() { return false; }
    @Override public void start(String driverId, int passId, int orderStatus) { }
    @Override public void onLocationChanged(LocationPoint location, int zoomInSpeed, String label) { }
    @Override public void onStatusUpdate(String driverId, int pushType, String dispatchId) { }
    @Override public void stop() { }
    @Override public void setTrafficIconPosition(int orderState, String orderId, LatLng startPoint) { }
    @Override public LatLng getReportCarPosition() { return null; }
    @Override public LatLng getCarPosition() { return null; }
    @Override public int getRemainTime() { return 0; }
    @Override public boolean isArriveDest() { return false; }
    @Override public void modifyDestination(LocationPoint driverRoute, LatLng destPoint) { }
    @Override public void setStartDestinationPosition(LocationPoint driverRoute, LatLng startDestPosition) { }
}
