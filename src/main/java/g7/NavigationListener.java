/*
 * Declares the void callbacks through which a navigation component pushes its state to one
 * implementer: config, guidance and mute flags, lane, road and distance values, progress counts,
 * route geometry as LatLng lists, sign drawables, arrival info and traffic results. No method
 * returns a value, so the implementer can only react and never answers the caller. The interface
 * holds no state and fixes no order or thread for the calls.
 */
package g7;

import android.graphics.drawable.Drawable;

import ca.CameraInfo;
import ca.NaviConfig;
import ca.RouteRequestInfo;
import ca.SubscribeParams;
import ca.SubscribeTarget;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;

import java.util.ArrayList;
import java.util.List;

public interface NavigationListener {
    void onConfigChanged(NaviConfig naviConfig);

    void onGuideEnabled(boolean enabled);

    void onSetMute(boolean mute);

    void onSubscribe(String text, SubscribeTarget target,
                     SubscribeParams params);

    void onSetCameraList(String text, ArrayList<CameraInfo> cameras);

    void onSetLane(int index, String text);

    void onSetOverview(boolean overview);

    void onSetNextRoad(String roadName);

    void onSetRoadName(String roadName);

    void onSetRemainDistance(int distance);

    void onSetDistanceToNextEvent(int distance);

    void onSetLaneCount(int count);

    void onSetNightMode(boolean nightMode);

    void onSetRouteVisible(boolean visible);

    void onSetStatus(String status);

    void onSetTip(String tip);

    void onSetTrafficEvent(List<Long> events);

    void onProgressPercent(int percent);

    void onProgress(int current, int total, long time);

    void onProgressDetail(int current, int total, float ratio);

    /**
     * Carries the same NavArrivedEventBackInfo type that onArrived receives, plus a text.
     */
    void onArrivedInfo(String text, NavArrivedEventBackInfo navArrivedEventBackInfo);

    void onArrived(NavArrivedEventBackInfo arrivedEventBackInfo);

    void onSignShown(String text, Drawable drawable, int type);

    void onSignUpdate(String text, Drawable drawable);

    void onReroute();

    void onOffRoute();

    void onVoiceText(String text);

    void onStart();

    void onStop();

    void onResume();

    void onInit();

    void onRouteLine(String text, List<LatLng> points);

    /**
     * The two lists are separate arguments, and nothing in the signature ties their sizes
     * together.
     */
    void onRouteSegments(ArrayList<Integer> indexes, ArrayList<LatLng> points);

    void onRouteClear();

    /**
     * The count is passed beside the array, and nothing here ties it to ids.length, so a loop over
     * the ids should be bounded by both.
     */
    void onRouteIds(int count, long[] ids);

    void onRouteRequest(String text, RouteRequestInfo requestInfo);

    void onRouteInvalid();

    void onRouteRefresh();

    void onRouteUpdated();

    void onCameraShow();

    void onFullscreen(boolean fullscreen);

    void onStateChanged(boolean state);

    void onTrafficResult(NavigationTrafficResult navigationTrafficResult);

    void onDestinationMoved(LatLng latLng);

    void onRouteEnd();
}
