/*
 * Receiver for navigation events: start and stop, route points and ids, progress and turn
 * distances, rerouting and off-route, GPS loss, traffic, arrival, and view or marker state. Every
 * method except isNavigating returns void, so an implementer cannot pass results back through
 * these notifications. No method has a default body, so each implementer must supply all of them.
 */
package f0;

import android.graphics.drawable.Drawable;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.data.NavArrivedEventBackInfo;
import com.didi.common.navigation.data.NavSpeedInfo;
import com.didi.common.navigation.data.NavigationTrafficResult;

import model.RouteRefreshInfo;
import model.SwitchInfo;
import model.SwitchTime;

import java.util.List;

public interface NavigationStatusListener {

    void onNavStarted();

    void onRoutePointsUpdated(String guideId , List<LatLng> switchFrom);

    /**
     * Distance and seconds arrive as ints, but time is a long, so implementers must not narrow it.
     */
    void onProgressUpdated(int distance, int second, long time) ;

    void onTurnInfoUpdated(int metersToTurn, int secondsToTurn, float ratio);

    void onIconUpdated(String url, Drawable updateDrawable);

    void onNavStopped();

    void onArrivedDestination();

    void onEmulatorSpeedChanged(int emulatorSpeed);

    void onRouteRequested();

    void onEventException(String eventException);

    void onSwitchInfo(SwitchInfo switchContent);

    void onNavReady();

    /**
     * onStateChanged has the same int signature, so the two must be told apart by method and not
     * by value.
     */
    void onStatusChanged(int status);

    void onRouteSwitched();

    void onDebugPlayChanged(boolean enabled, boolean isShowDebugPlay);

    void onTrafficJam();

    void onMessage(String s);

    void onRouteRefresh(RouteRefreshInfo routeRefresh);

    void onDestinationAvoidReRoute(boolean isDestinationAvoidReRoute);

    void onDestinationAvoidAutoRoute(boolean isDestinationAvoidAutoRoute);

    void onSlowReason(String slowReason);

    void onAutoRoute(boolean autoRoute);

    void onRouteIdChanged(String routeId);

    void onNewRoute(boolean isNewRoute);

    void onArrivedEvent(String s, NavArrivedEventBackInfo navArrivedEventBackInfo);

    void onArrivedEventBack(NavArrivedEventBackInfo navArrivedEventBackInfo);

    void onResult(boolean result);

    void onStateChanged(int status);

    void onSwitchTime(String key, SwitchTime switchTime);

    void onCongestionLevel(int level);

    /**
     * The set-prefixed methods here return nothing, like the on-prefixed ones.
     */
    void setOverviewMode(boolean isOverViewMode);

    void onRerouteFailed();

    void setMarkerIcon(String name, Drawable setIn, int s);

    void onSpeedInfo(NavSpeedInfo s);

    void onNavigationStateChanged(boolean navigationState);

    void onMarkerStateChanged(boolean isMarker, boolean showTagMarker, int errorType);

    void onRerouteStarted();

    void onOffRoute();

    void onGpsWeak();

    void onGpsLost();

    void onTrafficResult(NavigationTrafficResult navigationTrafficResult);

    void onRouteSelected(String routeId);

    void onViewModeChanged(boolean showSlideSwitchView,  boolean is3D);

    void setFullScreen(boolean isFullScreen);

    void onModeChanged(int status,String mode);

    void setSimulating(boolean isSimulating);

    void onSegmentTimes(int mCurrentRouteIndex, long[] segmentTimes);

    void onSetDistanceToNextEvent(int distance);

    void onRouteUpdated();
    void onSetTrafficEvent(List<Long> TrafficEvents);
    void onRemainingDistance(int distance);
    void onRouteCleared();

    /**
     * This is the only query in the interface; every other member is a void notification.
     */
    boolean isNavigating();
    void onStart();
    void onPause();
}
