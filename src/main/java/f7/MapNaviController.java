/*
 * Declares what a map-bound navigation controller offers on top of NaviCore: binding to a DidiMap
 * or MapView, installing routes (single, with alternatives, or built from a RouteDetail), starting
 * and stopping real or simulated guidance, and placing and animating the car marker. Toggles cover
 * display, sound, voice, traffic, rerouting, night mode, 3D and auto zoom. Listener setters
 * deliver navigation, route, camera and map-ready events to callers.
 */
package f7;

import aa.NaviCore;
import aa.NaviEventListener;
import ca.CameraListener;
import ca.GpsFix;
import ca.Route;
import ca.RouteListener;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.CarMarker;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.TollSegment;
import com.didi.navi.outer.json.TrafficData;

import java.util.List;

public interface MapNaviController extends NaviCore {
    void arriveDestination();
    void setWarningTexts(List<String> texts);
    void setCarPositionAnimated(LatLng fromPoint, float from_bearing, int duration);
    List<DoublePoint> getRoutePoints();
    boolean isNaviRunning();
    /**
     * Unlike setCarPositionAnimated, which starts from a given point and bearing, this moves the
     * car to a target point and also passes a map level and angle.
     */
    void updateCarPosition(LatLng toPoint, int duration, int mapLevel, float mapAngle);
    CarMarker getCarMarker();
    LatLng getCarPosition();
    int getNaviBarHight();
    boolean checkPoint(LatLng point);
    void setRoutePoints(List<LatLng> points);
    float calcRouteLength(List<LatLng> gpsPoints);
    boolean checkRouteId(String routeId);
    /**
     * setMapWithFlag declares exactly the same parameter list.
     */
    void setMap(DidiMap map, boolean destoryMapView);
    void reset();
    void setTrafficEnabled(boolean enabled);
    void setNaviEventListener(NaviEventListener listener);
    void clear();
    void setMapReadyListener(DidiMap.MapReadyListener listener);
    void setToken(String didiToken);
    void setSoundEnabled(boolean enabled);
    void setRerouteEnabled(boolean enabled);
    void setRoute(Route route, boolean destroyMap);
    void setNightMode(boolean nightmode);
    void setAutoZoom(boolean enabled);
    void setMode(int mode);
    float calcDistance(List<LatLng> points, List<TollSegment> tolls);
    boolean isRouteReady();
    boolean isDestinationReached();
    void setZoomLevel(int level);
    void setExtraData(String data);
    void setCarOffset(int xOffset, int yOffset);
    void setCameraListener(CameraListener listener);
    long getRouteId();
    void setPathSource(String source, int i);
    void setCarIcon(CarIcon carIcon);
    boolean isRunning();
    void setVoiceEnabled(boolean enabled);
    void setFollowCar(boolean enabled);
    void refresh();
    /**
     * Takes the main route separately from the list of recommended routes.
     */
    void setRouteWithAlternatives(Route route, List<Route> recommends);
    void setRouteListener(RouteListener listener);
    void clearRoute();
    void setBusPoints(List<LatLng> points);
    void destroy();
    void setStartPosition(GpsFix fix);
    void setTrafficData(TrafficData trafficData);
    void setTrafficEventData(byte[] data);
    void setUseDefaultRes(boolean state);
    void attachMapView(MapView mapView);
    void setDefaultPosition(DidiMap map, LatLng position, float angle);
    boolean isCalculating();
    void setMapWithFlag(DidiMap map, boolean destoryMapView);
    /**
     * Turns a plain RouteDetail (points, traffic segments, tolls, lights) into the Route type that
     * setRoute and setRouteWithAlternatives accept.
     */
    Route buildRoute(RouteDetail detail);
    void onResume();
    void removeFromMap();
    void set3D(boolean enabled);
    void setCarMarkerBitmap(CarIcon carIcon);
    void setMapView(MapView mapView);
    void setMarkerOvelayVisible(boolean visible);
    void setNavigationLineMargin(int left, int top, int right, int bottom);
    void setNavigationLineWidth(int width);
    /**
     * Simulated and real guidance have separate stop calls: stopSimulateNavi pairs with this
     * method and stopNavi with startNavi.
     */
    void simulateNavi();
    void startNavi();
    void stopNavi();
    void stopSimulateNavi();
    /**
     * setDefaultPosition takes the same position and angle plus an explicit DidiMap.
     */
    @Deprecated
    void updateDefaultPosition(LatLng position, float angle);
    void zoomToLeftRoute(List<LatLng> fromPoints, List<TollSegment> tolls);
    void zoomToNaviRoute();
}
