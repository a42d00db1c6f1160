// Stand-in for the maker's car navigation engine (CarNaviEngine): no guidance is computed; it keeps
// what it is given (route, options, config, listeners) and whether it is navigating.
package com.didi.hawiinav.core.engine.car;

import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.ArrayList;
import java.util.List;

import a4.NaviCore;
import a4.NaviEngine;
import ca.LocationCallback;
import ca.LocationPoint;
import j3.NaviListener;
import j3.RouteState;
import o3.RouteObserver;
import p3.NaviRoute;
import w2.RouteInfo;

public class CarNaviEngine implements NaviEngine {
    public final NaviCore core;
    public NaviRoute route;
    public NaviOptions options;
    public Object engineConfig;
    public RouteObserver routeObserver;
    public RouteListener routeListener;
    public NaviListener naviListener;
    private boolean navigating;
    private String naviContext = "";

    public CarNaviEngine(NaviCore core) {
        this.core = core;
    }

    public void setEngineConfig(Object config) {
        engineConfig = config;
    }

    public String getInfoAt(long timestamp) {
        return "";
    }

    @Override public void attachRoute(NaviRoute route) {
        this.route = route;
        navigating = route != null;
    }

    @Override public int getProgressAt(long timestamp) {
        return 0;
    }

    @Override public void feedSensorData(String type, byte[] event, long timestamp) {
    }

    @Override public void SwitchToRoadType(int i, int i2) {
    }

    @Override public void setNaviContext(String context) {
        naviContext = context == null ? "" : context;
    }

    @Override public NaviRoute getCurrentRoute() {
        return route;
    }

    @Override public String getNaviContext() {
        return naviContext;
    }

    @Override public int getRecentlyPassedIndex() {
        return route == null ? -1 : 0;
    }

    @Override public int validateRoute(NaviRoute route) {
        return route == null ? swig_hawiinav_didiConstants.NG_RET_FAIL : swig_hawiinav_didiConstants.NG_RET_OK;
    }

    @Override public void removeRoute(NaviRoute route) {
        if (this.route == route) {
            this.route = null;
            navigating = false;
        }
    }

    @Override public void resetRoute() {
    }

    @Override public void setLocationCallback(LocationCallback callback) {
    }

    @Override public void setSimulating(boolean simulating) {
    }

    @Override public void setRouteListener(RouteListener listener) {
        routeListener = listener;
    }

    @Override public void setNaviParam(int key, Object value) {
    }

    @Override public void cleanup() {
        route = null;
        navigating = false;
    }

    @Override public boolean updateRoute(NaviRoute route, boolean z, int seqNum) {
        if (this.route == null) {
            return false;
        }
        this.route = route;
        return true;
    }

    @Override public boolean isNavigating() {
        return navigating;
    }

    @Override public void setNaviOptions(NaviOptions options) {
        this.options = options;
    }

    @Override public void setRouteObserver(RouteObserver observer) {
        routeObserver = observer;
    }

    @Override public List<ReasonForUnreasonableRouteIconParam> getUnreasonableReasons(String id) {
        return new ArrayList<>();
    }

    @Override public void onLocationChanged(LocationPoint location, int i, String s) {
    }

    @Override public void prepareRoute(NaviRoute route) {
    }

    @Override public void setCrossingEnlargePictureEnable(boolean enable) {
    }

    @Override public void setNeedIncreasePlayPriority(boolean need) {
    }

    @Override public void setPassPointNavMode(int passNavMode) {
    }

    @Override public void stopNavi() {
        navigating = false;
    }

    @Override public RouteState getRouteState() {
        return null;
    }

    @Override public RouteInfo getRouteInfoAt(long timestamp) {
        return null;
    }

    @Override public void setNaviListener(NaviListener listener) {
        naviListener = listener;
    }
}
