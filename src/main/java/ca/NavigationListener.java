/*
 * Callback interface through which navigation events reach an implementer: route lifecycle and
 * switching, cameras, lanes, guidance text and voice, traffic, speed limits, GPS state, arrival
 * and exit. It declares no default methods, so an implementer must supply a body for each one,
 * even an empty one. Camera events carry CameraDescriptor objects and lane events carry
 * LaneDescriptor objects. Every method returns void except onCodeRequested, which hands an int
 * back to the caller.
 */
package ca;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.json.JsonData;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

import element.NaviElement;
import guide.CodeRequest;
import guide.DisplayStatus;
import guide.GuideInfo;
import guide.SpeedLimitInfo;
import navigation.NoParkEvent;
import route.RouteType;

/**
 * 导航过程中的事件监听类。
 */
public interface NavigationListener {
    void onRouteClear();

    void onRouteHighlight();

    void onRouteLoaded();

    void onRouteReset();

    /**
     * Receives the route id together with the candidate NaviRoute list and an int index.
     */
    void onRouteSwitch(String routeId, List<NaviRoute> routes, int index);

    /**
     * The passed flag and passIndex come with the camera list, so camera data can be refreshed at
     * the same moment a via point is handled.
     */
    void onViaPointsUpdate(boolean passed, int passIndex, List<CameraDescriptor> cameras);

    /**
     * When matching these cameras against ones already held, keep in mind that
     * CameraDescriptor.equals ignores distance and risk fields.
     */
    void onCameraUpdate(String id, ArrayList<CameraDescriptor> cameras);

    void onIndexesUpdated(ArrayList<Integer> indexes, ArrayList<Integer> values);

    /**
     * Deprecated, so implementations still compile but callers get warnings; it keeps the older
     * shape of an id, an index list and a position list.
     */
    @Deprecated
    void onLegacyRouteUpdate(String id, ArrayList<Integer> index, ArrayList<LatLng> pos);

    void onRouteRecovered();

    /**
     * Also deprecated, and it takes the same index and point list shape without an id.
     */
    @Deprecated
    void onRouteGeometryUpdated(ArrayList<Integer> indexes, ArrayList<LatLng> points);

    void onCameraEnabled(boolean enabled);

    void onCameraArrive(CameraDescriptor camera);

    void onEnterTunnel();

    void onSegmentUpdate(String id, ArrayList<Integer> indexes, ArrayList<Integer> values);

    void onGuideToggle(boolean enabled);

    /**
     * The last array has no length fixed by this signature, so check its length before indexing.
     */
    void onPlayTimesUpdated(String id, int count, long[] last);

    void onEventUpdated(String id, int value);

    /**
     * The LaneDescriptor may have a null laneBitmap and mapPoint, since both default to null.
     */
    void onLaneChanged(int index, LaneDescriptor lane);

    void onLaneListUpdate(List<NaviElement> elements);

    void onStreetViewChanged(StreetViewOfDest streetView);

    void onMapModeChanged(boolean enabled);

    void onGuideChanged(GuideInfo guide);

    void onMuteChanged(boolean mute);

    void onProgressChanged(int progress);

    void onNaviTextChanged(String text);

    void onTextChanged(String text);

    void onStatusText(String text);

    void onCountChanged(int count);

    void onCountdownChanged(int value, String text);

    void onEventPlayed(long id, String text);

    void onVoiceCleared();

    void onIconChanged(String type, Drawable icon);

    void onArrivalPrepared();

    /**
     * The param is marked NonNull, so implementers may use it without a null check.
     */
    void onBubbleClicked(@NonNull ClickBlockBubbleParam param);

    void onBubbleDismissed();

    void onCameraChanged(NaviElement element, boolean visible);

    void onDestReached();

    void onWaypointReached();

    void onNameChanged(String name);

    void onOffRoute();

    void onNaviReady();

    void onNaviResume();

    void onNaviPause();

    void onTollChanged(boolean toll);

    void onStopTips();

    void onRoadNameChanged(String roadName);

    void onParallelRoadChanged(ParallelRoadInfo info);

    void onTipIconChanged(String type, Drawable drawable, int resId);

    void onRerouteStart();

    void onRecalcStart();

    void onNaviFinish();

    void onArrived(NavArrivedEventBackInfo info);

    void onArrivedEvent(String eventId, NavArrivedEventBackInfo info);

    void onNavExit();

    void onNaviStop();

    /**
     * The segments may be null, which implementers must handle.
     */
    void onTrafficSegmentsUpdate(@Nullable NavTrafficSectionSegments segments);

    void onNightModeChanged(boolean night);

    void onPointChanged(LatLng point);

    void onIndexChanged(int index);

    void onRouteIdChanged(long routeId);

    void onGpsRecovered();

    void onGpsWeak();

    void onNavStart();

    void onJsonReceived(JsonData data);

    void onCruiseChanged(boolean cruise);

    void onTrafficVisibleChanged(boolean visible);

    void onTrafficTextChanged(String text);

    void onSpeedInfo(NavSpeedInfo info);

    void onTrafficSectionChanged(int index, NavTrafficSection section);

    void onSpeedLimitChanged(boolean show, SpeedLimitInfo info);

    void onLaneUpdated(String id, LaneDescriptor lane);

    void onLaneShow(LaneDescriptor lane);

    void onTrafficResult(NavigationTrafficResult res);

    void onTrafficUpdate(String id, RouteSummary summary, TrafficUpdateInfo info);

    /**
     * The only method here that returns a value; the int goes back to whoever issued the request.
     */
    int onCodeRequested(CodeRequest request);

    void onTrafficCause(TrafficCauseInfo info);

    void onRouteTypeChanged(RouteType type);

    /**
     * The type is annotated with DisPlayType.StatusType, so lint flags ints outside that defined
     * set.
     */
    void onDisplayStatusChanged(DisplayStatus status, @DisPlayType.StatusType int type);

    void onDriverYaw(DriverYawReason reason);

    void onDriveModeChanged(boolean enabled);

    void onLostVoice(NavLostVoicesInfo info);

    void onRouteStateChanged(boolean launching, NaviElement params);

    /**
     * The raw extendData bytes arrive with a push flag that tells pushed updates apart from
     * others.
     */
    void onExtraDataUpdated(String id, byte[] extendData, boolean push);

    void onExtraChanged(String id, String param);

    void onStatusCodeChanged(String id, int code);

    void onExploreCameraEvent(ArrayList<CameraDescriptor> cameras);

    /**
     * Both arguments may be null, for example an event id with no icon.
     */
    void onBubbleIconChanged(@Nullable String eventId, @Nullable Drawable icon);

    void onSetTrafficEvent(List<Long> ids);

    void onHighwayFacilities(ArrayList<NavHighwayFacility> facilities);

    void onHighwayFacilitiesUpdate(ArrayList<NavHighwayFacility> highwayFacility);

    void onStateChanged(NavigationState state);

    void onResourceChanged(String arg1, int device);

    void onVisibilityChanged(String eventId, boolean visible);

    void onNoParkEvent(NoParkEvent flag);

    void onExploreModeUpdate(boolean exploreMode);

}
