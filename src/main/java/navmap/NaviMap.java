/*
 * Declares the map operations a navigation screen drives: drawing, selecting and styling routes,
 * placing and styling the car marker, switching camera, overview, 2D/3D and navigation modes,
 * showing traffic, toll, lane, bubble and guide overlays, and setting padding and layout bounds.
 * Route data comes in as NaviRoute, navdata.RouteEvent or LatLng lists, and car positions as
 * LatLng or navdata.MatchedPosition. State goes back out through query methods such as
 * isRouteShown or getCarPosition. The underlying DidiMap and a MapElementManager are reachable
 * through it, and the constants give car-style codes and a marker image name.
 */
package navmap;

import ca.NaviRoute;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 抽象地图能力
 */
public interface NaviMap {
    /**
     * Fields in an interface are implicitly public, static and final whether or not the modifiers
     * are written; as compile-time constants their values are inlined into calling classes, so
     * changing one requires recompiling those callers.
     */
    public static final int FLAG_SCALE_RED_GREEN_LIGHT = 15;

    /**
     * map 车子的图标
     */
    public static final String NAVI_LOCATION_NAME = "navi_marker_location_new.png";
    /**
     * 普通车模式
     */
    public static final int VEHICLE_STYLE_NORMAL = 1;
    /**
     * VDR模式(即摔过)
     */
    public static final int VEHICLE_STYLE_VDR = 2;
    /**
     * 隧道模式
     */
    public static final int VEHICLE_STYLE_TUNNEL = 3;
    /**
     * GPS弱模式
     */
    public static final int VEHICLE_STYLE_GPSWEAK = 4;

    /**
     * Takes a bare LatLng; compare bindCarPosition, which takes a navdata.MatchedPosition, and
     * updateDefaultPosition, which pairs a LatLng with a float direction.
     */
    void setCarLocation(LatLng position);

    void setRoadNameEnabled(boolean isEnable);

    /**
     * Arguments follow the left, top, right, bottom order used by Rect; resetDefaultPadding takes
     * no arguments, so any default comes from the implementation.
     */
    void setPadding(int left, int top, int right, int bottom);

    void refreshMap();

    /**
     * Speed and eta are long values while distance is an int; the signature does not fix their
     * units.
     */
    void updateProgress(long fixedSpeed, long eta, int distance);

    void setIndoorVisible(boolean isVisible);

    void setBubbleEnabled(boolean isEnable);

    void showRoute(NaviRoute liveRoute, boolean isPrefix, boolean needHideMarker);

    boolean isTrafficEnabled();

    /**
     * Takes the same boolean and BubblesSwitch pair as setAvoidBubbleSwitch, with the
     * BubblesSwitch object passed through to the implementation as a callback.
     */
    void setBubbleSwitch(boolean isAvoid, LableMarkerManager.BubblesSwitch bubblesCloseCallback);

    boolean isNavigating();

    void clearOverlays();

    boolean isCarOnRoute();

    void setMarkerVisible(boolean isVisible);

    int getZoomLevel();

    void startTracking();

    void setCarIconData(byte[] data);

    void setRoadLabelVisible(boolean isVisible);

    void setScaleVisible(boolean isVisible);

    void setTouchEnabled(boolean isEnable);

    void clearTrafficLights();

    void setTimeRange(long startTime, long endTime);

    void setRouteMarkerVisible(boolean isVisible);

    com.didi.map.outer.model.MapViewState getViewState();

    /**
     * Draws from a caller-supplied point list with toll segments and a section count;
     * showRouteShape takes the same two lists without the count, and showRoute takes a NaviRoute
     * instead.
     */
    void showRouteWithMarkers(List<LatLng> routePoint, List<com.didi.map.outer.model.TollSegment> segs, int sectionCount);

    /**
     * Routes are keyed two ways here: by int index (getRouteIndex, setRouteLineVisible,
     * isRouteSelected) and by long id (setRouteId, selectRoute, setRouteSelected,
     * setRouteProgress, highLightAvoidJamMapLine). Java widens an int to long silently, so passing
     * an index where an id is expected compiles without any error.
     */
    int getRouteIndex();

    void bindRoute(navdata.RouteEvent routeEvent);

    void setOverviewEnabled(boolean isEnable);

    void setGuideIcons(List<com.didi.navi.outer.json.TrafficData.TmcItem> tmcList);

    void recenterCar();

    void setOverviewMode(boolean isOverview);

    void updateGuideIcons(List<com.didi.navi.outer.json.TrafficData.TmcItem> tmcList);

    void setTrafficEventVisible(boolean isVisible);

    void setCarVisible(boolean isVisible);

    LatLng[] getRoutePoints();

    com.didi.map.outer.model.RouteOverlay createRouteOverlay(NaviRoute route, boolean isMain);

    void resetDefaultPadding();

    void hideRoute();

    void setCameraAnimated(boolean isAnim);

    void clearRouteOverlay();

    /**
     * getCarPosition, getMatchedPoint and getSnappedPoint all return a LatLng; the interface does
     * not say whether they can differ, so check the implementation before substituting one for
     * another.
     */
    LatLng getCarPosition();

    List<Rect> getCollideRects();

    DidiMap getDidiMap();

    LatLng getMatchedPoint();

    int getNaviBarHight();

    /**
     * Works from the point list it is given rather than from a bound route; setRouteBounds accepts
     * the same kind of list.
     */
    LatLngBounds getRouteBounds(List<LatLng> mapRoutePoints);

    void setHintText(String hint);

    /**
     * The DidiMap can be attached either here or through bindDidiMap, which adds a boolean flag;
     * getDidiMap is the matching getter.
     */
    void setDidiMap(DidiMap didiMap);

    void hideAvoidJamSelectRouteScene();

    void highLightAvoidJamMapLine(long routeId);

    boolean isPositionOnRoute(LatLng position);

    void setSatelliteVisible(boolean b);

    List<com.didi.map.outer.model.TollSegment> getTollSegments();

    com.didi.map.outer.model.MapMarker getCarMarker();

    void setCameraFollow(boolean b);

    void setCarLocked(boolean isLock);

    void bindDidiMap(DidiMap didiMap, boolean b);

    void setRouteProgress(long routeId, int progress);

    void showRouteShape(List<LatLng> mapRoutePoints, List<com.didi.map.outer.model.TollSegment> segs);

    void setNaviMode(boolean isNavi);

    void clearRoute();

    void setLaneVisible(boolean isVisible);

    void setTrafficLightVisible(boolean isVisible);

    void setCarStyle(int carStyle);

    void setCarLabelVisible(boolean isVisible);

    void setRouteId(long routeId);

    void selectRoute(long routeId);

    void setNaviCameraEnabled(boolean isNavi);

    void setRoadNameVisible(boolean isVisible);

    void setRouteInfoVisible(boolean isVisible);

    void setLaneLevel(int headSignLevel);

    void setSpeedVisible(boolean isVisible);

    void setNaviTrackVisible(boolean visible);

    void setRouteLineVisible(int routeIndex, boolean isVisible);

    void setAvoidInfo(int screenSize, List<NavRouteAvoidInterInfo> navPriteTiaInterInfos);

    /**
     * NonNull is a contract read by lint and the IDE, not a runtime check: implementations must
     * not return null, and callers may use the result without a null test.
     */
    @NonNull
    mapelement.MapElementManager getMapElementManager();

    boolean isRouteShown();

    void setCarAnchor(float x, float y);

    void setTollBubbleVisible(boolean isShow);

    void setMapSize(int mapWidth, int mapHeight);

    void resetRouteView();

    void setGpsSignalVisible(boolean isVisible);

    boolean isRouteReady();

    void hideCarTrail();

    void resetNaviMode();

    void setTollVisible(boolean isVisible);

    void setAvoidBubbleSwitch(boolean isAvoid, LableMarkerManager.BubblesSwitch bubblesCloseCallback);

    void setSoundEnabled(boolean isEnable);

    void resetCarMarker();

    void setRouteLabelVisible(boolean isVisible);

    void setAvoidJamEnabled(boolean isWithRouDetour);

    boolean isOverviewMode();

    void resetNaviView();

    void setRouteBounds(List<LatLng> points);

    void hideTrafficBar();

    void setCarMarkerVisible(boolean isVisible);

    void setNaviMarkerVisible(boolean isVisible);

    void setCarScale(float gzoomLv);

    boolean isTrafficShown();

    void clearNaviState();

    void resetScale();

    void setLocked(boolean isLocked);

    void clearCarTrack();

    void resetRoute();

    void setMapListener(DidiMap.MapStatusListener onMapStatus);

    void setAvoidJamVisible(boolean isVisible);

    void hideCarTrafficLight();

    void setRouteEnabled(boolean b);

    void setFollowCar(boolean b);

    void setLayoutBounds(List<DidiMap.ViewBounds> layoutBounds, Rect mapRect);

    boolean isRouteSelected(int i);

    void clearCarTrackForWayout();

    void naviMissionDialogDisMiss();

    void naviMissionDialogShow(long index);

    void notifyBigShow(boolean isbig, float padding);

    void notifyTrafficDialogShow(long mRouteId, boolean isShow);

    void setBubbleVisible(boolean isVisible);

    void showCarTrackForWayout(boolean isVisible);

    void onDestroy();

    void notifyDefaultPositionChange();

    void setCarTrackVisible(boolean isVisible);

    void setRouteVisible(boolean isVisible);

    void hideHWMap();

    void resetCarIcon();

    void setRouteStyle(boolean isReal,boolean isDash);

    void removeFromMap();

    void setRouteSelected(long mRouteId);

    void set3D(boolean is3d);

    void setCarMarkerBitmap(com.didi.map.outer.model.CarIcon carIcon);

    void setCarMarkerZIndex(float tollRouteOffset);

    void setDestinationAOI(com.didi.map.outer.model.AoiInfo aoiDetail);

    void setElementsInDestBestView(Map<com.didi.map.outer.model.TollSegment, Integer> tollSegments, boolean b);

    void setGuideInfo(NaviPoi startNaviPoi, String currentName);

    void setGuidelineDest(LatLng dest);

    void setLandScapeView(boolean isLand);

    void setMapVisibility(boolean isVisible);

    /**
     * setNaviFixingProportion2D takes the same x and y floats, so the 2D proportion is set
     * separately.
     */
    void setNaviFixingProportion(float x, float y);

    void setNaviFixingProportion2D(float x, float y);

    void setNaviMissionListener(NaviMissionListener mNaviMissionListener);

    void setNavigationLineMargin(int i, int i2, int i3, int paddingSize);

    void setNavigationLineMargin3DOffset(int i, int i2, int i3, int paddingSize);

    void setNavigationLineWidth(int routeLineWidth);

    void setRouteNameVisible(boolean isVisible);

    /**
     * Takes distance and direction as doubles and the car anchor and guide point as PointF values.
     */
    void setTrafficGuideBarn(double distance, PointF carAnchor, PointF guidePoint, double dir);

    void setTrafficGuideIconState(boolean isOpen);

    void setUseDefaultRes(boolean b);

    void stopAnimation();

    void stopNavi();

    void setTrafficLevel(int level);

    void bindRouteEvent(navdata.RouteEvent routeEvent);

    void updateDefaultPosition(LatLng pos, float dir);

    void updatePriteTiaIconState(long segrank, int routeid, boolean isMultiEntr);

    LatLng getSnappedPoint();

    /**
     * In VecRouteBindEngine a navdata.MatchedPosition carries the attached LatLng, direction,
     * accuracy, velocity, timestamp, point index, shape offset and attach flag.
     */
    void bindCarPosition(navdata.MatchedPosition mapMatched);

    boolean isMapReady();

    void hideTrafficTip();

    void setGuideVisible(boolean isVisible);

    void zoomAndOverview(List<com.didi.map.outer.model.TollSegment> list, int left, int top, int right, int bottom);

    void zoomToLeftRoute(List<LatLng> mapRoutePoints, List<com.didi.map.outer.model.TollSegment> tollSegments);

    void zoomToLeftRoute2D();

    void zoomToNaviRoute();


    /**
     * SOURCE retention means the compiler discards the annotation, so it is absent from class
     * files and reflection and only tools reading the source see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface VehicleStyle {
    }


}
