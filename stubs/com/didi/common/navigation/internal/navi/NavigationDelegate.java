// Stand-in for the maker's navigation SDK (NavigationDelegate): what a vendor's navigation offers.
package com.didi.common.navigation.internal.navi;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.DriverNavType;

import java.util.ArrayList;
import java.util.List;

import c0.NaviActionListener;
import ca.LocationPoint;
import navicallback.LatestLocationListener;
import navicallback.NaviCallback;
import navicallback.SearchOffRouteCallback;
import navicallback.SearchRouteCallback;
import navidata.DriverProperty;
import navidata.SctxRoute;
import navilog.NavLogger;
import routedata.RouteElement;

public interface NavigationDelegate extends Navigator {
    CarMarker getCarMarker();

    boolean checkNaviRequriedOptions();

    void setRetryCount(int retryCount);

    void setDriverProperty(DriverProperty driverProperty);

    void setDriverConfig(boolean isDriverMode, DriverNavType type);

    void setGetLatestLocationListener(LatestLocationListener listener);

    void setNaviCallback(NaviCallback callback);

    void destroy();

    void setSearchRouteCallbck(SearchRouteCallback callback);

    void setSearchOffRouteCallback(SearchOffRouteCallback callback);

    void setNavLogger(NavLogger logger);

    void setLocationMarkerBitmap(BitmapDescriptor desc);

    void setCarMarkerBitmap(BitmapDescriptor desc);

    boolean IsMandatoryLocalNav();

    void setClientVersion(String clientVersion);

    void setZoomPoints(List<LatLng> points);

    void setZoomPointsElements(List<LatLng> points, List<RouteElement> elements);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void zoomToNaviRoute(List<LatLng> points);

    void zoomToNaviRoute(List<LatLng> points, List<RouteElement> elements);

    void setMarkerOvelayVisible(boolean visible);

    void pause4Navigation(NaviActionListener listener);

    void resumeAfterNavigation(NaviActionListener listener);

    ArrayList<SctxRoute> startSctxNavi(NaviActionListener listener);

    boolean isSctxStarted();

    void start(String driverId, int passId, int orderStatus);

    void onLocationChanged(LocationPoint location, int zoomInSpeed, String label);

    void onStatusUpdate(String driverId, int pushType, String dispatchId);

    void stop();

    void setTrafficIconPosition(int orderState, String orderId, LatLng startPoint);

    LatLng getReportCarPosition();

    LatLng getCarPosition();

    int getRemainTime();

    boolean isArriveDest();

    void modifyDestination(LocationPoint driverRoute, LatLng destPoint);

    void setStartDestinationPosition(LocationPoint driverRoute, LatLng startDestPosition);
}
