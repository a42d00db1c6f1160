/*
 * Wraps a single navigation engine behind a facade whose methods forward each call to the current
 * engine, or do nothing and return a fixed fallback when there is none. The engine is built in the
 * constructor and rebuilt each time the map reports a load, through a listener registered on that
 * map; each rebuild destroys the previous engine first. A factory failure leaves the engine null,
 * which is why every forwarding method checks for null instead of throwing. Settings pushed into
 * one engine are not copied into a rebuilt one by this class, so callers must configure it again
 * after a map reload.
 */
package navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;

import callback.AttachRouteCallback;
import callback.RouteChangeCallback;
import callback.RoutePassPointInfoCallback;
import callback.RoutePersonalCallback;
import engine.NaviEngine;
import layout.Padding;
import navilog.NavLogger;

import java.util.List;

/**
 * 外部接口
 */
public class NaviController {

    /**
     * Kept so the reload listener and destroy can reach the same map the engine was built on.
     */
    public Map map;
    /**
     * Null before the first creation and after any factory exception; every method below guards on
     * this.
     */
    public NaviEngine navEngine;
    /**
     * Held as a field so destroy can unregister exactly the instance that was added.
     */
    public Map.OnMapLoadedListener loadListener;

    /**
     * If the map reports a load after the listener is registered, the engine built here is
     * destroyed and replaced by a new one.
     */
    public NaviController(final Context context, final Map map, final String subInfo) {
        this.map = map;
        createEngine(context, map, subInfo);
        loadListener = new Map.OnMapLoadedListener() {
            // A rebuild uses the map's own context rather than the constructor's context, together
            // with the subInfo captured at construction.
            @Override
            public void onMapLoaded(MapVendor mapVendor) {
                //地图重新加载过, 则重新创建引擎
                createEngine(NaviController.this.map.getContext(), NaviController.this.map, subInfo);
            }
        };
        // Until destroy removes it, every load event rebuilds the engine.
        map.addOnMapLoadedListener(loadListener);
    }

    /**
     * Declared final, so the constructor's call to it cannot reach a subclass override before that
     * subclass is initialized.
     */
    public final void createEngine(final Context context, final Map map, final String subInfo) {
        // The old engine is destroyed before the factory runs, so a failed creation leaves no
        // engine instead of a destroyed one.
        if (null != navEngine) {
            navEngine.destroy();
        }
        // Only Exception is caught; an Error from the factory propagates to the caller.
        try {
            navEngine = NaviEngineFactory.create(context, map, subInfo);
        } catch (Exception e) {
            // With a null engine every other method becomes a no-op or returns its fallback.
            navEngine = null;
        }
    }

    /**
     * Returns null when no engine exists.
     */
    public Marker getCarMarker() {
        if (null != navEngine) {
            return navEngine.getCarMarker();
        }
        return null;
    }

    public LatLng getCurrentDriverPosition() {
        if (null != navEngine) {
            return navEngine.getCurrentDriverPosition();
        }
        return null;
    }

    public void setNavLogger(NavLogger logger) {
        if (null != navEngine) {
            navEngine.setNavLogger(logger);
        }
    }

    public void onPause() {
        if (null != navEngine) {
            navEngine.onPause();
        }
    }
    public void onResume() {
        if (null != navEngine) {
            navEngine.onResume();
        }
    }
    public void show() {
        if (null != navEngine) {
            navEngine.show();
        }
    }
    public void hide() {
        if (null != navEngine) {
            navEngine.hide();
        }
    }
    public boolean isShown() {
        if (null != navEngine) {
            return navEngine.isShown();
        }
        return false;
    }

    /**
     * The listener is removed first so a later map load cannot create a fresh engine after
     * shutdown.
     */
    public void destroy() {
        if (null != this.map) {
            if (null != this.loadListener) {
                this.map.removeOnMapLoadedListener(loadListener);
            }
        }
        if (null != navEngine) {
            navEngine.destroy();
        }
    }

    /**
     * 设置订单相关信息
     */
    public void setOrderProperty(String bizId,
                                 int bizType,
                                 int areaType,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng middlePoint,
                                 String producSid,
                                 long productLevel) {
        // The four setOrderProperty overloads differ only in the trailing cityId, countryId and
        // clientVersion; each forwards to the engine overload with the same arguments.
        if (null != navEngine) {
            navEngine.setOrderProperty(bizId, bizType, areaType, startPoint, endPoint, middlePoint, producSid, productLevel);
        }
    }

    public void setOrderProperty(String bizId,
                                 int bizType,
                                 int areaType,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng middlePoint,
                                 String producSid,
                                 long productLevel,
                                 String cityId,
                                 String countryId,
                                 String clientVersion) {
        // Longest form: adds the client version alongside city and country.
        if (null != navEngine) {
            navEngine.setOrderProperty(bizId, bizType, areaType, startPoint, endPoint, middlePoint, producSid, productLevel, cityId, countryId, clientVersion);
        }
    }

    public void setOrderProperty(String bizId,
                                 int bizType,
                                 int areaType,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng middlePoint,
                                 String producSid,
                                 long productLevel,
                                 String cityId) {
        // Forwards city only; country and client version are left to the engine or to setCountryId
        // and setClientVersion.
        if (null != navEngine) {
            navEngine.setOrderProperty(bizId, bizType, areaType, startPoint, endPoint, middlePoint, producSid, productLevel, cityId);
        }
    }

    public void setOrderProperty(String bizId,
                                 int bizType,
                                 int areaType,
                                 LatLng startPoint,
                                 LatLng endPoint,
                                 LatLng middlePoint,
                                 String producSid,
                                 long productLevel,
                                 String cityId,
                                 String countryId) {
        if (null != navEngine) {
            navEngine.setOrderProperty(bizId, bizType, areaType, startPoint, endPoint, middlePoint, producSid, productLevel, cityId, countryId);
        }
    }

    /**
     * 自定义的车标
     */
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (null != navEngine) {
            navEngine.setCarMarkerBitmap(bitmapDescriptor);
        }
    }
    //地图缩放到合适的大小, 保证点都能看到
    @Deprecated
    public void zoomToNaviRoute() {
        if (null != navEngine) {
            navEngine.zoomToNaviRoute();
        }
    }

    /**
     * 地图缩放到包含给定的点
     */
    public void zoomToNaviRoute(List<LatLng> markers) {
        // The given points are passed through as they are, with no null check here.
        if (null != navEngine) {
            navEngine.zoomToNaviRoute(markers);
        }
    }

    public void setDebugUrls(boolean useTestUrls) {
        if (null != navEngine) {
            navEngine.setDebugUrls(useTestUrls);
        }
    }

    /** 设置路线订单信息 */
    public void setOrderRouteResponse(byte[] response, boolean isPlayingVoice) {
        // The raw response bytes are forwarded unparsed; the parse outcome can be read afterwards
        // through getOrderRouteParseRet.
        if (null != navEngine) {
            navEngine.setOrderRouteResponse(response, isPlayingVoice);
        }
    }

    public void setEraseHistoryTrack(boolean is) {
        if (null != navEngine) {
            navEngine.setEraseHistoryTrack(is);
        }
    }
    public void setGlobalOmegaHashMapParams(java.util.Map<String, Object> globalOmegaParams) {
        if (null != navEngine) {
            navEngine.setGlobalOmegaHashMapParams(globalOmegaParams);
        }
    }

    /**
     * 添加需要显示的点
     */
    public void zoomToNaviRoute(List<LatLng> markers, List<Padding> paddings) {
        // Paddings travel with the points so the engine can apply a margin per point list.
        if (null != navEngine) {
            navEngine.zoomToNaviRoute(markers, paddings);
        }
    }
    /**
     * The early return here has the same effect as the nested null check used elsewhere.
     */
    public void setClientVersion(String version) {
        if (null == navEngine) {
            return;
        }
        navEngine.setClientVersion(version);
    }
    public void setPsgBizType(int bizType) {
        if (null == navEngine) {
            return;
        }
        navEngine.setPsgBizType(bizType);
    }
    public void setCountryId(String countryId) {
        if (null != navEngine) {
            navEngine.setCountryId(countryId);
        }
    }
    public void setProductId(String productId) {
        if (null != navEngine) {
            navEngine.setProductId(productId);
        }
    }

    /** 车标移动动画时间 */
    public void setCarAnimateDuration(int duration) {
        if (null != navEngine) {
            navEngine.setCarAnimateDuration(duration);
        }
    }
    public void setOrderRouteResponse(byte[] response) {
        if (null != navEngine) {
            navEngine.setOrderRouteResponse(response);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (null != navEngine) {
            navEngine.setNavigationLineMargin(left, top, right, bottom);
        }
    }
    /**
     * Zero is returned both with no engine and when nothing is left, so callers cannot tell the
     * two apart from this value.
     */
    public int getLeftDistance() {
        if (null != navEngine) {
            return navEngine.getLeftDistance();
        }
        return 0;
    }
    /**
     * Same zero fallback as getLeftDistance.
     */
    public int getLeftEta() {
        if (null != navEngine) {
            return navEngine.getLeftEta();
        }
        return 0;
    }
    /** 是否启用自动缩放地图 */
    public void setAutoZoomToNaviRoute(boolean isEnable) {
        if (null != navEngine) {
            navEngine.setAutoZoomToNaviRoute(isEnable);
        }
    }
    /**
     * Without an engine this reports true, so callers treat auto zoom as enabled by default.
     */
    public boolean isAutoZoomToNaviRoute() {
        if (null != navEngine) {
            return navEngine.isAutoZoomToNaviRoute();
        }
        return true;
    }
    /**
     * Callbacks are registered on the current engine only; after a rebuild they must be set again.
     */
    public void setRoutePassPointInfoCallback(RoutePassPointInfoCallback callback) {
        if (null != navEngine) {
            navEngine.setRoutePassPointInfoCallback(callback);
        }
    }
    public void setRouteChangeCallback(RouteChangeCallback callback) {
        if (null != navEngine) {
            navEngine.setRouteChangeCallback(callback);
        }
    }
    public void setTrafficDownloaderEnabled(boolean enable) {
        if (null != navEngine) {
            navEngine.setTrafficDownloaderEnabled(enable);
        }
    }
    public void setAttachRouteCallback(AttachRouteCallback callback) {
        if (null != navEngine) {
            navEngine.setAttachRouteCallback(callback);
        }
    }
    /**
     * Returns a new empty array, never null, when there is no engine.
     */
    public byte[] getOrderRouteRequest() {
        if (null != navEngine) {
            return navEngine.getOrderRouteRequest();
        }
        return new byte[0];
    }
    /**
     * Returns -1 as the no-engine fallback, a value distinct from the engine's own results only if
     * the engine never returns -1.
     */
    public int getOrderRouteParseRet() {
        if (null != navEngine) {
            return navEngine.getOrderRouteParseRet();
        }
        return -1;
    }
    /**
     * Returns 0 as the route id when there is no engine.
     */
    public long getCurrentRouteId() {
        if (null != navEngine) {
            return navEngine.getCurrentRouteId();
        }
        return 0L;
    }
    public void setRoutePersonalCallback(RoutePersonalCallback callback) {
        if (null == navEngine) {
            return;
        }
        navEngine.setRoutePersonalCallback(callback);
    }

    /**
     * Returns an empty string rather than null when there is no engine.
     */
    public String getSubBubbleInfo() {
        if (null != navEngine) {
            return navEngine.getSubBubbleInfo();
        }
        return "";
    }
    /**
     * Zero is the fallback stage when there is no engine.
     */
    public int getOrderStage() {
        if (null != navEngine) {
            return navEngine.getOrderStage();
        }
        return 0;
    }

    public void setZoomPoints(List<LatLng> points) {
        if (null != navEngine) {
            navEngine.setZoomPoints(points);
        }
    }
    /**
     * Points and paddings are forwarded as paired lists; matching their sizes is left to the
     * engine.
     */
    public void setZoomPointsElements(List<LatLng> points, List<Padding> paddings) {
        if (null != navEngine) {
            navEngine.setZoomPointsElements(points, paddings);
        }
    }
    /**
     * Like the other setters, this is lost if the map reloads and the engine is rebuilt.
     */
    public void setGlobal(boolean global) {
        if (null != navEngine) {
            navEngine.setGlobal(global);
        }
    }

}
