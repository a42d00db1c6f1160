/*
 * Wraps one navigation engine that startNavi builds on its first call and never clears, so
 * stopNavi and cleanupSafely leave it in place for reuse. init must run before startNavi, which
 * builds the engine from the core that init creates and reads its options and config. The route
 * listener and observer are kept here so that an engine built later still gets them. Most other
 * calls forward to the engine when it exists and otherwise return a fixed default.
 */
package a4;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import j3.NaviListener;
import j3.RouteState;

import java.util.ArrayList;
import java.util.List;

public class NaviController {

    public NaviCore naviCore;
    public com.didi.hawiinav.core.engine.car.CarNaviEngine engine;
    public o3.RouteObserver routeObserver;
    public com.didi.hawiinav.core.engine.car.RouteListener routeListener = null;

    public int getProgressAt(long timestamp) {
        return engine != null ? engine.getProgressAt(timestamp) : 0;
    }

    public synchronized void feedSensorData(String type, byte[] event, long timestamp) {
        if (engine != null) {
            engine.feedSensorData(type, event, timestamp);
        }
    }

    public w2.RouteInfo getRouteInfoAt(long timestamp) {
        return engine != null ? engine.getRouteInfoAt(timestamp) : null;
    }

    public void setPassPointNavMode(int passNavMode) {
        HWLog.log("hw", "setPassPointNavMode to " + passNavMode);
        // Written to a static setting rather than to the engine, so it takes effect whether or not
        // an engine exists and is shared by every controller.
        t2.NaviSettings.passNavMode = passNavMode;
    }

    public synchronized int validateRoute(p3.NaviRoute route) {
        // Without an engine the SWIG failure constant is returned instead of throwing.
        return engine != null ? engine.validateRoute(route) : swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    /**
     * Stored for the next startNavi and also forwarded to the core if init has already run.
     */
    public void setRouteObserver(@NonNull o3.RouteObserver observer) {
        routeObserver = observer;
        if (naviCore != null) {
            naviCore.setRouteObserver(observer);
        }
    }

    public synchronized boolean updateRoute(p3.NaviRoute route, boolean z, int seqNum) {
        if (engine != null) {
            return engine.updateRoute(route, z, seqNum);
        }
        return false;
    }

    /**
     * Exceptions from cleanup are printed and swallowed, so a failure here never reaches the
     * caller.
     */
    public void cleanupSafely() {
        try {
            if (engine != null) {
                engine.cleanup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is set only when the engine is first built. The observer, options and engine
     * config are applied on every call, and all of them come before attachRoute, so the route is
     * attached to a configured engine.
     */
    public synchronized void startNavi(p3.NaviRoute route,boolean z ) {
        HWLog.log("navsdk", "startNav ,this:" + toString());
        if (this.engine == null) {
            this.engine = new com.didi.hawiinav.core.engine.car.CarNaviEngine(naviCore);
            this.engine.setRouteListener(routeListener);
        }
        this.engine.setRouteObserver(routeObserver);
        this.engine.setNaviOptions(naviCore.getNaviOptions());
        this.engine.setEngineConfig(naviCore.getEngineConfig());
        this.engine.attachRoute(route);
    }

    public synchronized List<ReasonForUnreasonableRouteIconParam> getUnreasonableReasons(String id) {
        if (this.engine == null) {
            // A fresh empty list, so callers never get null when there is no engine.
            return new ArrayList<>();
        }
        return this.engine.getUnreasonableReasons(id);
    }

    public synchronized void setNaviParam(int key, Object value) {
        if (engine != null) {
            engine.setNaviParam(key, value);
        }
    }

    public void setSimulating(boolean z) {
        if (engine != null) {
            engine.setSimulating(z);
        }
    }

    public void resetRoute() {
        if (engine != null) {
            engine.resetRoute();
        }
    }

    public void setNeedIncreasePlayPriority(boolean z) {
        if (engine != null) {
            engine.setNeedIncreasePlayPriority(z);
        }
    }

    public int getRecentlyPassedIndex() {
        if (engine != null) {
            return engine.getRecentlyPassedIndex();
        }
        return -1;
    }

    public String getInfoAt(long timeStamp){
        if(engine == null){
            return null;
        }
        return engine.getInfoAt(timeStamp);
    }

    public void switchToRoadType(int i, int i2) {
        if (engine != null) {
            engine.SwitchToRoadType(i, i2);
        }
    }

    /**
     * The listener is not stored here, so a call made before the first startNavi has no effect.
     */
    public void setNaviListener(NaviListener listener) {
        if (engine != null) {
            engine.setNaviListener(listener);
        }
    }

    public void setNaviContext(String str) {
        if (engine != null) {
            engine.setNaviContext(str);
        }
    }

    public String getNaviContext() {
        // Empty string rather than null, unlike getInfoAt and getRouteInfoAt.
        return engine != null ? engine.getNaviContext() : "";
    }

    synchronized public void stopNavi() {
        if (engine != null) {
            HWLog.log("navsdk", "stop nav ,this:" + toString());
            engine.stopNavi();
        }
    }

    public synchronized void removeRoute(p3.NaviRoute route) {
        if (engine != null) {
            engine.removeRoute(route);
        }
    }

    public RouteState getRouteState() {
        if (engine != null) {
            return engine.getRouteState();
        }
        return null;
    }

    public void setRouteListener(com.didi.hawiinav.core.engine.car.RouteListener routeListener) {
        this.routeListener = routeListener;
        if (engine != null) {
            engine.setRouteListener(routeListener);
        }
    }

    synchronized public void init(NaviConfigProvider provider, Context context) {
        // Each call replaces the core. An engine that is already built keeps the core it was
        // constructed with, but startNavi refreshes its options and config from the new core.
        naviCore = new NaviCore();
        naviCore.init(provider,context);

    }

    public boolean isNavigating() {
        return engine != null && engine.isNavigating();
    }
}
