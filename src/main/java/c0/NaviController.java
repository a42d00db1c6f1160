/*
 * Wraps a navigation engine built by NaviEngineFactory for the given map and forwards each call to
 * it. The engine is built in the constructor and rebuilt whenever the map reports a vendor change,
 * which replaces the field in place, so callbacks, bitmaps and settings given to the old engine do
 * not carry over to the new one. When no engine could be created the field is null and every
 * method does nothing, returning false, null or 0 instead. Only the methods marked synchronized
 * take this controller's lock, so just those run one at a time against each other.
 */
package c0;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.DriverNavType;
import com.didi.common.navigation.internal.navi.NavigationDelegate;

import navicallback.LatestLocationListener;
import navicallback.NaviCallback;
import navicallback.SearchOffRouteCallback;
import navicallback.SearchRouteCallback;

import ca.LocationPoint;

import navidata.DriverProperty;
import navidata.SctxRoute;

import navilog.NavLogger;

import routedata.RouteElement;

import java.util.ArrayList;
import java.util.List;

public class NaviController {

    /**
     * Null when the factory threw or returned null; public and reassigned on each vendor change,
     * so a reference copied from it can outlive the engine the controller now uses.
     */
    public NavigationDelegate delegate;

    public NaviController(final Context context, final Map map) {
        // A null map makes the factory throw inside initDelegate, so construction still succeeds
        // with delegate null and no vendor listener registered.
        initDelegate(context, map);
        if (map != null) {
            // recreate the delegate whenever the map switches its vendor
            map.addOnMapVendorChangeListener(new Map.OnMapVendorChangeListener() {
                @Override
                public void onMapVendorChange(MapVendor mapVendor) {
                    // Uses the context and map captured at construction; the new engine starts
                    // without any of the callbacks, logger, bitmaps or configuration set on the
                    // previous one.
                    initDelegate(context,map);
                }
            });
        }
    }

    /**
     * Null when no engine exists, the same result as an engine that has no car marker.
     */
    public CarMarker getCarMarker() {
        CarMarker marker = null;
        if (delegate != null) {
            marker = delegate.getCarMarker();
        }
        return marker;
    }

    /**
     * False when no engine exists, so a missing engine reads the same as unmet options.
     */
    public synchronized boolean checkNaviRequiredOptions() {
        boolean result = false;
        if (delegate != null) {
            result = delegate.checkNaviRequriedOptions();
        }
        return result;
    }

    /**
     * Forwarded only; with no engine the count is dropped and is not kept for a later engine.
     */
    public synchronized void setRetryCount(int retryCount) {
        if (delegate != null) {
            delegate.setRetryCount(retryCount);
        }
    }

    public void setDriverProperty(DriverProperty driverProperty) {
        if (delegate != null) {
            delegate.setDriverProperty(driverProperty);
        }
    }

    public void setDriverConfig(boolean isDriverMode,DriverNavType driverRouteType) {
        if (delegate != null) {
            delegate.setDriverConfig(isDriverMode,driverRouteType);
        }
    }

    public void setGetLatestLocationListener(LatestLocationListener callback) {
        if (delegate != null) {
            delegate.setGetLatestLocationListener(callback);
        }
    }

    public void setNaviCallback(NaviCallback callback) {
        if (delegate != null) {
            delegate.setNaviCallback(callback);
        }
    }

    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }
    }

    public void setSearchRouteCallback(SearchRouteCallback searchRouteCallback) {
        if (delegate != null) {
            delegate.setSearchRouteCallbck(searchRouteCallback);
        }
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback cb) {
        if (delegate != null) {
            delegate.setSearchOffRouteCallback(cb);
        }
    }

    public void setNaviLogger (NavLogger naviLogger) {
        if (delegate != null) {
            delegate.setNavLogger(naviLogger);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor desc) {
        if (delegate != null) {
            delegate.setLocationMarkerBitmap(desc);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor desc) {
        if (delegate != null) {
            delegate.setCarMarkerBitmap(desc);
        }
    }

    /**
     * Defaults to false without an engine.
     */
    public boolean isMandatoryLocalNav() {
        if (delegate != null) {
            return delegate.IsMandatoryLocalNav();
        }
        return false;
    }

    public void setClientVersion(String clientVersion) {
        if (delegate != null) {
            delegate.setClientVersion(clientVersion);
        }
    }

    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (delegate != null) {
            delegate.setZoomPoints(zoomPoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> zoomPoints, List<RouteElement> routeElements) {
        if (delegate != null) {
            delegate.setZoomPointsElements(zoomPoints,routeElements);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (delegate != null) {
            delegate.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    public void zoomToNaviRoute(List<LatLng> naviRoutePoints) {
        if (delegate != null) {
            delegate.zoomToNaviRoute(naviRoutePoints);
        }
    }

    /**
     * Maps onto the two-argument overload of the engine's zoomToNaviRoute.
     */
    public void zoomToNaviRouteWithElements(List<LatLng> naviRoutePoints, List<RouteElement> routeElements) {
        if (delegate != null) {
            delegate.zoomToNaviRoute(naviRoutePoints,routeElements);
        }
    }

    /**
     * Any exception from the factory, including the NullPointerException from a null map, is
     * caught and leaves delegate null, so it never escapes the constructor or the vendor listener.
     * The factory can also return null itself for vendors it does not handle. Being final, a
     * subclass cannot change what the constructor calls.
     */
    public final void initDelegate(Context context, Map map) {
        try {
            delegate = NaviEngineFactory.create(context, map);
        } catch ( Exception e ) {
            delegate = null;
        }
    }

    public void setMarkerOverlayVisible(boolean visible) {
        if (delegate != null) {
            delegate.setMarkerOvelayVisible(visible);
        }
    }

    /**
     * Shares the controller lock with start, stop and location updates, so a pause cannot
     * interleave with them.
     */
    public synchronized void pauseNavigation(NaviActionListener listener) {
        if (delegate != null) {
            delegate.pause4Navigation(listener);
        }
    }

    public synchronized void resumeAfterNavigation(NaviActionListener cb) {
        if (delegate != null) {
            delegate.resumeAfterNavigation(cb);
        }
    }

    /**
     * Null when no engine exists, so callers must handle null as well as whatever list the engine
     * returns.
     */
    public synchronized ArrayList<SctxRoute> startSctxNavi(NaviActionListener listener) {
        ArrayList<SctxRoute> result = null;
        if (delegate != null) {
            result = delegate.startSctxNavi(listener);
        }
        return result;
    }

    /**
     * Not synchronized, so it can be read while a synchronized start or stop is in progress.
     */
    public boolean isSctxStarted() {
        boolean isStart = false;
        if (delegate != null) {
            isStart = delegate.isSctxStarted();
        }
        return isStart;
    }

    /**
     * With no engine the call is silently dropped; nothing records that navigation was requested.
     */
    public synchronized void start(String driverId, int passId, int orderStatus) {
        if (delegate != null) {
            delegate.start(driverId, passId, orderStatus);
        }
    }

    /**
     * Each location update is forwarded under the lock, so updates queue behind a running start,
     * stop or destination change.
     */
    public synchronized void onLocationChanged(LocationPoint location, int zoomInSpeed, String label) {
        if (delegate != null) {
            delegate.onLocationChanged(location, zoomInSpeed, label);
        }
    }

    public synchronized void onStatusUpdate(String driverId, int pushType, String dispatchId) {
        if (delegate != null) {
            delegate.onStatusUpdate(driverId, pushType, dispatchId);
        }
    }

    public synchronized void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public void setTrafficIconPosition(int orderState, String orderId, LatLng startPoint) {
        if (delegate != null) {
            delegate.setTrafficIconPosition(orderState, orderId, startPoint);
        }
    }

    /**
     * Null without an engine, separate from getCarPosition, which the engine answers on its own.
     */
    public LatLng getReportCarPosition() {
        LatLng result = null;
        if (delegate != null) {
            result = delegate.getReportCarPosition();
        }
        return result;
    }

    public LatLng getCarPosition() {
        LatLng result = null;
        if (delegate != null) {
            result = delegate.getCarPosition();
        }
        return result;
    }

    /**
     * 0 without an engine, which cannot be told apart from a real remaining time of zero.
     */
    public int getRemainTime() {
        int time = 0;
        if (delegate != null) {
            time = delegate.getRemainTime();
        }
        return time;
    }

    /**
     * False without an engine, so arrival is never reported.
     */
    public synchronized boolean isArriveDest() {
        boolean result = false;
        if (delegate != null) {
            result = delegate.isArriveDest();
        }
        return result;
    }

    /**
     * Dropped when no engine exists; the new destination is not kept for a later engine.
     */
    public synchronized void modifyDestination(LocationPoint driverRoute, LatLng destPoint) {
        if (delegate != null) {
            delegate.modifyDestination(driverRoute, destPoint);
        }
    }

    public synchronized void setStartDestinationPosition(LocationPoint driverRoute, LatLng startDestPosition) {
        if (delegate != null) {
            delegate.setStartDestinationPosition(driverRoute, startDestPosition);
        }
    }

}
