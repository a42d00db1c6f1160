package f7;

import aa.NaviCore;
import ca.CameraListener;
import ca.GpsFix;
import ca.NaviListener;
import ca.Route;
import ca.TrafficPushListener;
import ca.TtsListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.CarMarker;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.TollSegment;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.TrafficData;

import g7.GuidanceListener;
import g7.NaviStatusListener;
import g7.RouteCalcListener;
import g7.RouteInfo;

import java.util.List;

/**
 * Interface of NaviEngine.
 */
public interface NaviEngine extends NaviCore {

    /**
     * Callback with a result flag and a route.
     */
    interface RouteCallback {
        /**
         * @param isSuccess Successful or not
         * @param route Route
         */
        void onResult(boolean isSuccess, Route route);
    }

    /**
     * Progress callback.
     */
    interface ProgressCallback {
        /**
         * Called to notify progress.
         *
         * @param progress Progress value
         * */
        void onProgress(float progress);
    }

    /**
     * Set to use default resource.
     *
     * @param isDefault Let NaviEngine use default resource
     */
    void setUseDefaultRes(boolean isDefault);

    /**
     * Set vehicle.
     *
     * @param vVehicle Vehicle
     */
    void setVehicle(String vVehicle);

    /**
     * Set voice listener.
     *
     * @param vVoiceListener {@link TtsListener}
     */
    void setTtsListener(TtsListener vVoiceListener);

    /**
     * Set navi listener.
     *
     * @param listener {@link NaviListener}
     */
    void setRouteOptions(NaviListener listener);

    /**
     * Set {@link TrafficPushListener} to receive traffic push callbacks.
     * @param listener {@link TrafficPushListener}
     */
    void setTrafficForPushListener(TrafficPushListener listener);

    /**
     * Get version info.
     *
     * @return Version of NaviEngine
     * */
    String getVersion();

    /**
     * Set traffic data for pushing.
     * @param dataForPush Data for push
     */
    void setTrafficDataForPush(byte[] dataForPush);

    /**
     * Set testing data.
     *
     * @param data Data for testing
     */
    void setTestData(byte[] data);

    /**
     * Set {@link TrafficData}.
     * @param vTrafficData TrafficData
     */
    void setTrafficData(TrafficData vTrafficData);

    /**
     * Both flags are set together in one call, so callers must supply the current value of the one
     * they leave unchanged.
     */
    void setNaviFlags(boolean isOffroute, boolean isAutoroute);

    /**
     * Set destination position.
     *
     * @param latlng {@link LatLng}
     */
    void setDestinationPosition(LatLng latlng);

    /**
     * Set way point.
     *
     * @param points Way points
     */
    void setWayPoints(List<LatLng> points);

    /**
     * Display different mode.
     *
     * @param mode Display mode
     */
    void setMode(int mode);

    /**  Simulate navigating. */
    void simulateNavi();

    /** Start navigating. */
    void startNavi();

    /** Stop navigating. */
    void stopNavi();

    /**
     * Separate from stopNavi, which ends navigation rather than pausing guidance.
     */
    void pauseGuidance();

    /** Stop simulating only. */
    void stopSimulateNavi();

    /** Force chooses pass point. */
    boolean forcePassNext();

    /**
     * Set the marker icon that represents the car position.
     *
     * @param carIcon Car marker icon
     */
    void setCarMarkerBitmap(CarIcon carIcon);

    /**
     * Set layer level of car marker in map.
     *
     * @param zIndex Z index
     */
    void setCarMarkerZIndex(float zIndex);

    /**
     * Set car offset in pixels.
     *
     * @param xOffset Pixel X
     * @param yOffset Pixel Y
     */
    void setCarOffset(int xOffset, int yOffset);

    /**
     * See {@link CameraListener}.
     *
     * @param listener Camera listener
     */
    void setCameraListener(CameraListener listener);

    /**
     * Set offroute.
     *
     * @param enabled {@code true} to enable offroute
     */
    void setOffRouteEnable(boolean enabled);

    /**
     * force offroute.
     */
    void forceOffRoute();

    /**
     * Enable/disable multiple routes.
     *
     * @param enabled {@code true} to enable, {@code false} to disable
     */
    @Deprecated
    void setMultipleRoutes(boolean enabled);

    /**
     * Set bus post station point.
     *
     * @param points bus post station point.
     */
    void setBusUserPoints(List<LatLng> points);

    /**
     * Distinct from setBusUserPoints; both take station points but are separate inputs.
     */
    void setBusPoints(List<LatLng> points);

    /**
     * Set route info.
     *
     * @param routeInfo route info
     */
    void setRouteDetail(RouteInfo routeInfo);

    /**
     * The flag picks a solid rather than a non-solid route animation.
     */
    void setRouteAnimation(boolean isSolid);

    /**
     * Receives route calculation results; see also setRouteCallback for the callback form.
     */
    void setRouteCalcListener(RouteCalcListener calListener);

    /**
     * Chooses which destination index counts as arrival when several are given.
     */
    void setDestinationIndex(int arriveIndex);

    /**
     * Set route downloader.
     *
     * @param downloader Downloader implemented with {@link RouteDownloader}
     */
    void setRouteDownloader(RouteDownloader downloader);

    /**
     * Toggles sound output during guidance.
     */
    void setSoundEnabled(boolean isSoundEnabled);

    /**
     * Returns whether the given pass point mode flag was accepted.
     */
    boolean setPassPointNavMode(int flag);

    /**
     * Set whether crossing enlarge pictures are enabled.
     * @param isEnable Enable switch param
     */
    void setCrossingEnlargePictureEnable(boolean isEnable);

    /**
     * Set whether electronic eye pictures are enabled.
     * @param isEnable Enable switch param
     */
    void setElectriEyesPictureEnable(boolean isEnable);

    /**
     * When enabled, the engine picks the navigation route without the caller choosing one.
     */
    void setAutoChooseNaviRoute(boolean autoChooseNaviRoute);

    /**
     * Switch for the view named by this method.
     */
    void setKeDaXunFei(boolean kdxViewEnable);

    /**
     * Shows a route built from given points and tolls for a driver; the fix type describes how the
     * starting position was obtained.
     */
    void showRouteForDriver(List<LatLng> pointList, List<TollSegment> tollSegments, final int gps_fix_type, DriverInfo driverInfo);

    /**
     * Reports whether local navigation is mandatory.
     */
    boolean IsMandatoryLocalNav();

    void arriveDestination();

    /**
     * The returned flag reports whether calculation could start; the indexed overload picks a
     * specific route.
     */
    boolean calculateRoute();

    boolean calculateRoute(int index);

    CarMarker getCarMarker();

    LatLng getCarPosition();

    Route getCurrentRoute();

    int getNaviBarHight();

    /**
     * Identifier of the current navigation destination.
     */
    long getNaviDestinationId();

    /**
     * Index of the point on the route most recently passed.
     */
    int getRecentlyPassedIndex();

    long getRemainTime();

    /**
     * The index picks which route the remaining distance or time is computed for.
     */
    int getRemainingDistance(int index);

    int getRemainingTime(int index);

    boolean checkPoint(LatLng point);

    void setRoutePoints(List<LatLng> points);

    float calcRouteLength(List<LatLng> gpsPoints);

    void setMap(DidiMap map, boolean destoryMapView);

    void setNaviStatusListener(NaviStatusListener listener);

    /**
     * Gets a success flag and the resulting Route after calculation.
     */
    void setRouteCallback(RouteCallback callback);

    void setTrafficEnabled(boolean enabled);

    /**
     * Reports whether the current route is valid for guidance.
     */
    boolean isRouteValid();

    void clear();

    void setToken(String didiToken);

    void setRoute(Route route, boolean destroyMap);

    void setNightMode(boolean nightmode);

    float calcDistance(List<LatLng> points, List<TollSegment> tolls);

    boolean isRouteReady();

    boolean isDestinationReached();

    void setZoomLevel(int level);

    long getRouteId();

    void setCarIcon(CarIcon carIcon);

    boolean isRunning();

    void setFollowCar(boolean enabled);

    void refresh();

    /**
     * Turns map display of navigation on or off without stopping the engine.
     */
    void setDisplayEnabled(boolean enabled);

    void clearRoute();

    void destroy();

    void attachMapView(MapView mapView);

    void setDefaultPosition(DidiMap map, LatLng position, float angle);

    boolean isCalculating();

    void setGuidanceListener(GuidanceListener listener);

    /**
     * Indexed overload of calcDistance that measures against the route at the given index.
     */
    float calcDistance(List<LatLng> points, List<TollSegment> tolls, int index);

    /**
     * Readiness of navigation itself, separate from isRouteReady.
     */
    boolean isNaviReady();

    void removeFromMap();

    void set3D(boolean enabled);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean visible);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setNavigationLineWidth(int width);

    void setStartPosition(GpsFix fix);

    /**
     * Stops a route calculation that is still in progress; see isCalculating.
     */
    void stopCalcuteRouteTask();

    void updateDefaultPosition(LatLng position, float angle);

    void zoomToLeftRoute(List<LatLng> fromPoints, List<TollSegment> tolls);

    /**
     * Indexed overload that fits the camera to the remaining part of the route at the given index.
     */
    void zoomToLeftRoute(List<LatLng> fromPoints, List<TollSegment> tolls, int index);

    void zoomToNaviRoute();
}
