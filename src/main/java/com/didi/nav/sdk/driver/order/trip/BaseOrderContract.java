/*
 * Declares the contracts for an order's trip screen: a view interface that exposes navigation
 * containers, titles, loading and full-screen state and route display, plus a NaviView mode. It
 * also declares interfaces for requesting a route between two points with waypoints and for
 * receiving route lifecycle events.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.view.ViewGroup;

import traffic.TrafficForPushListener;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract;
import com.didi.nav.sdk.common.navigation.RouteSearcher;
import com.didi.nav.sdk.common.widget.fullv2.NavTouchToCloseView;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

import loading.RouteLoadingMask;

public class BaseOrderContract {

  public interface TripView<T> extends base.BaseView<T>,
      navpanel.NavPanelContract.PanelView {

    int getHeight();

    @Override
    com.didi.nav.sdk.NavSdkContract.MainView getMainView();

    DiDiNavigationContract.NavigationView getNavigationInfo();

    DiDiNavigationContract.NavigationView getNavigationContract();
    ViewGroup getNaviContainer();

    ViewGroup getOverlayContainer();

    void setSubtitle(String subtitle);
    void setTitle(String title);

    /**
     * The int type is an opaque code; this contract does not define its values.
     */
    void setLoadingState(boolean loading, int type);

    void setFullScreen(boolean fullScreen);

    NavTouchToCloseView.TouchCloseView getTouchCloseView();

    void clearRoute();

    void setRouteListener(RouteLoadingMask.Listener mRouteLoadingMask);

    int getNaviMode();

    int getTopOffset();

    void onStart();

    void stop();

    /**
     * Takes one of the two NaviView modes, LIGHT or FULL.
     */
    void setNaviView(NaviView naviView);

    boolean isRouteShown();

    void setNaviMapVisible(boolean visible);

    void hideTitle();
  }

  public enum NaviView{
    LIGHT, FULL
  }

  public interface RouteRequester{
     /**
      * Results arrive through the RouteSearcher callback rather than a return value.
      */
     void requestRoute(NaviPoi departure, NaviPoi destination, List<DriverRouteParamReq.WayPoint> waypoint
         , RouteSearcher.Callback callback);
  }
  public interface RouteCallback{

     boolean isCancelled();

     void onRouteFailed( int errCode);

      void onRouteProgress(int progress);

      /**
       * Length is passed as an int; this contract does not fix its unit.
       */
      void onRouteSuccess(int length);

      void onRouteStarted();

      void onRouteFinished();

    void setTrafficForPushListener( TrafficForPushListener listener);
  }

  /** Told of the order's trip by the trip presenter. */
  public interface Listener {
  }
}
