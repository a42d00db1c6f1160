/*
 * Declares a navigation engine's contract. Routes go in through prepareRoute, attachRoute,
 * updateRoute and removeRoute, and location and sensor input arrive through onLocationChanged and
 * feedSensorData. Callers then query progress, route info and state for a given timestamp.
 * Listeners, the route observer, a location callback and options are supplied through setters, and
 * stopNavi and cleanup end its work.
 */
package a4;

import androidx.annotation.NonNull;

import ca.LocationCallback;
import ca.LocationPoint;

import com.didi.hawiinav.core.engine.car.NaviOptions;
import com.didi.hawiinav.core.engine.car.RouteListener;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import j3.NaviListener;
import j3.RouteState;

import o3.RouteObserver;

import p3.NaviRoute;

import w2.RouteInfo;

import java.util.List;

public abstract interface NaviEngine {
   void attachRoute(NaviRoute route);

   int getProgressAt(long timestamp);

   void feedSensorData(String type, byte[] event, long timestamp);

   void SwitchToRoadType(int i, int i2);

   void setNaviContext(String context);

   NaviRoute getCurrentRoute();

   String getNaviContext();

   int getRecentlyPassedIndex();

   int validateRoute(NaviRoute route);

   void removeRoute(NaviRoute route);

   void resetRoute();

   void setLocationCallback(LocationCallback callback);

   void setSimulating(boolean simulating);

   void setRouteListener(RouteListener listener);

   /**
    * The value is untyped, so which Java type each key expects is left to the implementation.
    */
   void setNaviParam(int key, Object value);

   void cleanup();

   boolean updateRoute(NaviRoute route, boolean z, int seqNum);

   boolean isNavigating();

   void setNaviOptions(NaviOptions options);

   void setRouteObserver(@NonNull RouteObserver observer);

   List<ReasonForUnreasonableRouteIconParam> getUnreasonableReasons(String id);

   void onLocationChanged(LocationPoint location, int i, String s);

   void prepareRoute(NaviRoute route);

   void setCrossingEnlargePictureEnable(boolean enable);

   void setNeedIncreasePlayPriority(boolean need);

   void setPassPointNavMode(int passNavMode);

   void stopNavi();

   RouteState getRouteState();

   RouteInfo getRouteInfoAt(long timestamp);

   void setNaviListener(NaviListener listener);
}
