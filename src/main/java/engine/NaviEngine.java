/*
 * Callers set the order through setOrderProperty. The engine then shows or hides its route,
 * answers queries for remaining distance, ETA, route id and order stage, and reports route events
 * through four callback setters. The route exchange is in bytes: getOrderRouteRequest gives the
 * request, and setOrderRouteResponse takes the reply.
 */
package engine;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;

import java.util.List;

import callback.AttachRouteCallback;
import callback.RouteChangeCallback;
import callback.RoutePassPointInfoCallback;
import callback.RoutePersonalCallback;
import layout.Padding;
import navilog.NavLogger;

/**
 * The order-route navigation engine: the car marker and order route on the map, the remaining
 * distance and ETA, and the route request and answer exchanged with the server.
 */
public interface NaviEngine {
    Marker getCarMarker();

    LatLng getCurrentDriverPosition();

    void setNavLogger(NavLogger logger);

    void onPause();

    void onResume();

    void show();

    void hide();

    boolean isShown();

    void destroy();

    /**
     * The four overloads share these first eight parameters. The others add cityId, then
     * countryId, then clientVersion, in that order.
     */
    void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel);

    void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel, String cityId, String countryId, String clientVersion);

    void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel, String cityId);

    void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel, String cityId, String countryId);

    void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    /**
     * Three overloads: no arguments, a list of points, or points with paddings.
     */
    void zoomToNaviRoute();

    void zoomToNaviRoute(List<LatLng> markers);

    void setDebugUrls(boolean useTestUrls);

    /**
     * Also declared below without the isPlayingVoice flag.
     */
    void setOrderRouteResponse(byte[] response, boolean isPlayingVoice);

    void setEraseHistoryTrack(boolean is);

    void setGlobalOmegaHashMapParams(java.util.Map<String, Object> globalOmegaParams);

    void zoomToNaviRoute(List<LatLng> markers, List<Padding> paddings);

    void setClientVersion(String version);

    void setPsgBizType(int bizType);

    void setCountryId(String countryId);

    void setProductId(String productId);

    void setCarAnimateDuration(int duration);

    void setOrderRouteResponse(byte[] response);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    int getLeftDistance();

    int getLeftEta();

    /**
     * The switch can be read back through isAutoZoomToNaviRoute.
     */
    void setAutoZoomToNaviRoute(boolean isEnable);

    boolean isAutoZoomToNaviRoute();

    void setRoutePassPointInfoCallback(RoutePassPointInfoCallback callback);

    void setRouteChangeCallback(RouteChangeCallback callback);

    void setTrafficDownloaderEnabled(boolean enable);

    void setAttachRouteCallback(AttachRouteCallback callback);

    byte[] getOrderRouteRequest();

    int getOrderRouteParseRet();

    long getCurrentRouteId();

    void setRoutePersonalCallback(RoutePersonalCallback callback);

    String getSubBubbleInfo();

    int getOrderStage();

    void setZoomPoints(List<LatLng> points);

    /**
     * The variant of setZoomPoints that takes paddings alongside the points.
     */
    void setZoomPointsElements(List<LatLng> points, List<Padding> paddings);

    void setGlobal(boolean global);
}
