/*
 * Declares the operations a navigation engine offers: route queries keyed by a long route id,
 * guidance state and car position, voice and day/night settings, simulation control and raw data
 * input. Route queries take a route id of the same long type that getAllRouteIds and
 * getCurrentRouteId return. Several methods take arrays from the caller and write their results
 * into them rather than returning them.
 */
package renrinor;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;

import java.util.List;

public interface NavEngine {
    void setLocationEnabled(boolean enabled);

    void closeCurrentMJO();

    void setCameraData(camera.CameraData cameraData, int type);

    void setTrafficEvents(List<com.didi.navi.outer.json.TrafficEventResponse.TrafficEvent> events);

    void setTrafficDialogState(long routeId, boolean show);

    void setVoiceStyle(int style);

    int getVoiceType(int type);

    String getVoiceText();

    RGGPSPoint_t getGpsPoint(long id);

    void simTickCountIncrease();

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    void setRouteOption(long routeId, boolean primary, boolean secondary);

    void playTemporaryVoice(RGTemporaryVoiceTypeEnum type);

    void setTemporaryVoice(RGTemporaryVoice_t voice);

    void setNGVoicePlayMode(int voicePlayMode);

    void sendActionToNG(int action);

    boolean playMannalVoice();

    boolean setDayNight(boolean night);

    void setVoiceLanguage(int lang);

    void setSimulate(boolean simulate);

    /**
     * outputDouble is an int array, not a double one, passed in by the caller; the implementation
     * can change its contents, so the caller should not rely on them staying as passed.
     */
    void updateSimLocation(int sec, double mps, LatLng latLng, int status, double time, LatLng simInfoLatLng, int[] outputDouble);

    void setSimTickCountCallBack(boolean isHRGSimulator);

    navdata.NavData.CarPosition getCarPosition();

    boolean isNavigating();

    match.MatchedRouteInfo getMatchedRouteInfo();

    void navPushData(int mocType, String data);

    void pushRawData(byte[] data, int length, int type, int arg);

    void setDynamicRouteState(boolean state);

    void setMp3PkgDirName(String mp3PkgDirName);

    void setVoiceAssistantState(int state);

    long getRouteHandle();

    String getEngineLog();

    void setVoiceVolume(int volume);

    void setVoiceMode(int voiceMode);

    float getTurnDistancePercent();

    /**
     * Takes a volume argument and returns an int, while setVoiceVolume takes one and returns
     * nothing.
     */
    int getVoiceVolume(int volume);

    navdata.NavData.NaviStatus getCurrentStatus();

    String getNGVoiceContent(int type);

    navdata.NavData.RouteInfo getRouteInfo(long routeId);

    void resetNavState();

    void stopNavi();

    void setMute(boolean val);

    navdata.NavData.NaviStatus getNaviInfo();

    List<navdata.NavData.RouteStep> getRouteSteps(long routeId);

    int getRouteLinkCount(long routeId);

    /**
     * The caller allocates linkArray. getRouteLinkCount takes the same route id and returns an
     * int, which a caller can use to size the array.
     */
    void fillLinkArray(long routeId, int[] linkArray);

    long getNextLinkId(long routeId);

    int getRouteNum();

    int getRouteIndex(long routeId);

    long getCurrentRouteId();

    long getNaviSessionId();

    /**
     * Takes two pairs of coordinates, in the order start, end, start1, end1.
     */
    navdata.NavData.RouteOverview getRouteOverview(LatLng start, LatLng end, LatLng start1, LatLng end1);

    NavRoute getRoute(long routeId);

    List<NavRoute> getRoutes();

    int getRouteLength(long routeId);

    int getRouteTime(long routeId);

    String getRouteTitle(long routeId);

    String getRouteName(long routeId);

    String getRouteDistance(long routeId);

    String getRouteDesc(long routeId);

    String getTurnInfo(long routeId);

    int getRouteStatus(long routeId);

    /**
     * Unlike most route queries, this one needs an index in addition to the route id.
     */
    int getRouteSpeed(long routeId, int index);

    List<Long> getAllRouteIds();

    List<LatLng> getRoutePoints();

    String getVersion();

    List<navdata.NavData.TrafficEventItem> getTrafficEventList(long routeId);

    void setRouteSegmentsTraffic(long routeId, List<TrafficEventRoutePoint> trafficEventRoutePoints);

    boolean isRouteValid();

    /**
     * outStart and outEnd are caller-owned arrays the implementation can write into. The segment
     * is selected by index together with the route id.
     */
    int getRouteSegments(long routeId, int index, int[] outStart, int[] outEnd);

    boolean isTrafficEnabled(long routeId, int segsIndex);

    ca.NaviEvents.CameraInfo getCameraInfo(long routeId);

    int getRouteDistanceBetween(LatLng start, LatLng end);

    /**
     * points is an int array supplied by the caller, along with the two end coordinates, the
     * segment number and the GPS accuracy.
     */
    void requestRoute(LatLng from, LatLng to, int segNum, double gpsAccuracy, int[] points);

    boolean isRouteAvailable(long routeId);

    com.didi.hawiinav.core.enlarge.EnlargeImageManager.EnlargeImage getEnlargedImage(String path, boolean isEnlarge);

    traffic.RemainTrafficInfo getRemainTrafficInfo(int naviInfoState);
}
