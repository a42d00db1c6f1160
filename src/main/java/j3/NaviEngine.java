/*
 * Declares the navigation engine that the bubble helper queries for the current route and
 * per-route figures, alongside setters for listeners, downloaders, voice and display options, and
 * lifecycle calls such as startNavi, stopNavi and onDestroy. Most per-route queries are keyed by a
 * long route id, while RouteDescriptor and NaviRoute expose ids as strings that callers parse. The
 * helper relies on getCurrentRoute, getRouteType, getRouteList and the per-id time, distance,
 * light, jam, tag, traffic and charge queries.
 */
package j3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.core.engine.car.CarEngine;
import com.didi.hawiinav.core.enlarge.EnlargeImageLoader;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.RouteDownloadInfo;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import event.NaviEventListener;
import lane.LaneInfo;
import match.MatchListener;
import match.MatchedRouteInfo;
import navapi.DidiOrder;
import ca.NaviEvents;
import ca.LocationPoint;
import ca.NavigationListener;
import navapi.OverSpeedListener;
import navapi.RouteEventListener;
import navapi.TtsListener;
import naviflag.NaviFlag;
import ca.NaviRoute;
import routing.RouteDescriptor;
import routecache.RouteCache;
import routedata.RouteData;
import traffic.RemainTrafficInfo;

public interface NaviEngine {
    void setCurrentRouteId(long routeId);

    void setRouteCallback(RouteCallback callback);

    void setEventListener(NaviEventListener listener);

    void setTrafficEventPoints(long routeId, List<TrafficEventRoutePoint> points);

    void setRouteDownloadList(List<RouteDownloadInfo.Item> items);

    void setRerouteEnabled(boolean enabled);

    void setMatchListener(MatchListener listener);

    void setRouteJson(RouteJson routeJson, long routeId);

    void setSelectedIndex(int index);

    int indexOfRoute(NaviRoute route);

    void setRouteEventListener(RouteEventListener listener);

    void closeCurrentMJO();

    void addNaviListener(NavigationListener listener);

    void setNaviListener(NavigationListener listener);

    void setRouteDisplayIndex(NaviRoute route, int index);

    void clearRoutes();

    /**
     * The bubble helper only logs the absolute difference of this count between a route and the
     * selected one.
     */
    int getRouteTrafficCount(long routeId);

    void setRoadName(int index, String name, int type);

    int getRecentlyPassedIndex();

    void arriveDestination();

    ArrayList<LaneInfo> getLaneInfos();

    NaviEvents.RouteFlowInfo getRouteFlowInfo(long routeId);

    int findNearestIndex(int startIndex, LatLng point);

    /**
     * The helper returns when this is null and skips null entries or entries with an empty id.
     */
    List<RouteDescriptor> getRouteList();

    RouteData.SpeedInfo getRouteSpeedInfo(long routeId);

    void setNaviRunning(boolean running);

    int queryRouteTraffic(long routeId, int index, int[] indexes, int[] values);

    RouteData.Projection projectRoutePoint(LatLng point, LatLng start, LatLng end, LatLng reference);

    void updateCameraPoints(LatLng from, LatLng to, int index, double distance, int[] extras);

    void setDisplayMode(int mode);

    void refreshRouteView();

    void updateRoute(RouteDescriptor routeInfo, boolean force);

    boolean setRouteSelected(NaviRoute route, boolean selected, int reason);

    void setRouteJsonList(List<RouteJson> routeJsons);

    void resetRouteState();

    int getRouteIndexOffset(int index);

    void setPlaySpeed(int speed);

    void setLanguage(String language);

    long getLastRouteUpdateTime();

    long getNaviDestinationId();

    String getRouteVersion();

    /**
     * Overload without a route id, beside the per-route form taking one.
     */
    void setTrafficEventPoints(List<TrafficEventRoutePoint> points);

    void updateGuidePoint(int index, double distance, LatLng point, int nextIndex, double nextDistance, LatLng nextPoint, int[] extras);

    void SwitchToRoadType(int roadType, int reason);

    void setSessionId(String sessionId);

    String getNaviContext();

    NaviFlag getNaviFlag();

    boolean isDayMode();

    void setPlayTtsEnabled(boolean enabled);

    void setVoiceEnabled(boolean enabled);

    void setLastMessage(String message);

    void stopVoice();

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    /**
     * The helper returns early on null and parses this route's id with Long.valueOf, so a returned
     * route needs a numeric id.
     */
    NaviRoute getCurrentRoute();

    List<Long> getAllRouteIds();

    int calcDistance(LatLng from, LatLng to);

    String getVersion();

    boolean isNavigating();

    void setOfflineMode(boolean offline);

    void setRouteColors(int[] colors);

    void setRouteVisible(long routeId, boolean visible, boolean animate);

    void removeRoute(NaviRoute route);

    void feedGpsData(byte[] data, int length, int type, int flags);

    /**
     * The helper only logs the size of this list and accepts null.
     */
    List<RouteData.MarkerSection> getRouteTraffic(long routeId);

    long getNaviTime();

    /**
     * Callers must handle null.
     */
    @Nullable
    RemainTrafficInfo getRemainTrafficInfo(int index);

    String getNGVoiceContent(int type);

    MatchedRouteInfo getMatchedRouteInfo();

    boolean isRouteValid();

    int getRouteCount();

    List<Long> getPassedRouteIds();

    String decodeRouteData(byte[] data, long routeId);

    long getElapsedTime();

    long getRemainingDistance();

    /**
     * The helper subtracts the selected route's value from another route's and narrows the result
     * to int.
     */
    long getRouteDistance(long routeId);

    /**
     * The helper treats this value as seconds and converts it with toMinutes before comparing
     * routes.
     */
    int getRouteRemainingTime(long routeId);

    HashMap<Long, RouteCache> getRouteCacheMap();

    RouteData.RouteStatus getRouteStatus();

    RouteDescriptor getRouteInfo(long routeId);

    RGGPSPoint_t getRouteGpsPoint(long routeId);

    List<RouteData.Section> getRouteSections(long routeId);

    int getLaneCount(int index);

    RouteData.LaneState getLaneState();

    int getRouteLightCount(long routeId);

    /**
     * The light difference in bubble labels comes from this method.
     */
    int getRouteTrafficLights(long routeId);

    int getRouteLaneState(long routeId, int index);

    /**
     * The helper treats a result of 2 for the current route specially when choosing the label
     * type.
     */
    int getRouteType(long routeId);

    /**
     * The helper calls this for each compared route, both for logging and to decide whether the
     * label gets charge information.
     */
    boolean isChargeRoute(long routeId);

    String getRouteName(long routeId);

    String getRouteLabel(long routeId);

    /**
     * Appended verbatim as the last comma-separated field of the bubble name; string concatenation
     * turns null into "null".
     */
    String getRouteTag(long routeId);

    String getRouteSummary(long routeId);

    NaviRoute getPrimaryRoute();

    String getCurrentRoadName();

    Context getContext();

    /**
     * The key must not be null, and the result may be null.
     */
    @Nullable
    EnlargeImageLoader.ImageResult getEnlargeImage(@NonNull String key, boolean night);

    RouteDownloader getRouteDownloader();

    NaviRoute getSelectedRoute();

    float getTurnDistancePercent();

    List<LatLng> getRoutePoints();

    void sendMessage(int what, Object data);

    RouteData.LaneState getNextLaneState();

    void setCarEngine(CarEngine carEngine);

    String getRouteDescription(long routeId);

    void resetNaviState();

    void navPushData(int type, String data);

    void onDestroy();

    void onLocationChanged(LocationPoint location, int status, String provider);

    boolean playMannalVoice();

    String getDebugInfo();

    void sendActionToNG(int action);

    void setCrossingEnlargePictureEnable(boolean enable);

    boolean setDayNight(boolean night);

    void setDebug(boolean debug);

    void setDefaultRouteDownloader(RouteDownloader downloader);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(DidiOrder order);

    void setDynamicRouteState(boolean enabled);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    void setMp3PkgDirName(String dirName);

    void setNGVoicePlayMode(int mode);

    void setNeedIncreasePlayPriority(boolean need);

    void setOverSpeedListener(OverSpeedListener listener);

    void setPassPointNavMode(int mode);

    void setRouteDownloader(RouteDownloader downloader);

    void setSimTickCountCallBack(boolean enable);

    void setTrafficDialogState(long routeId, boolean showing);

    void setTtsListener(TtsListener listener);

    void setVoiceAssistantState(int state);

    void simTickCountIncrease();

    void startNavi();

    void stopNavi();

    RouteCache getRouteCache(long routeId);
}
