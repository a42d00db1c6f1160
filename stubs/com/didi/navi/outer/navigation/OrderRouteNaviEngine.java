// Stand-in for the maker's order-route navigation engine: no route is planned or drawn and no
// server answer is parsed (parse result -1, empty request, no distance or ETA); it keeps the car
// marker, shown and auto-zoom flags, the last order and route answer, and whether it was destroyed.
package com.didi.navi.outer.navigation;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;

import java.util.List;

import callback.AttachRouteCallback;
import callback.RouteChangeCallback;
import callback.RoutePassPointInfoCallback;
import callback.RoutePersonalCallback;
import engine.NaviEngine;
import layout.Padding;
import navilog.NavLogger;

public class OrderRouteNaviEngine implements NaviEngine {
    private final String subInfo;
    private final Marker carMarker = new Marker();
    private boolean shown;
    private boolean autoZoom = true;
    private boolean destroyed;
    private String bizId;
    private byte[] orderRouteResponse;

    public OrderRouteNaviEngine(Context context, Map map, String subInfo) {
        this.subInfo = subInfo == null ? "" : subInfo;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public String getBizId() {
        return bizId;
    }

    @Override
    public Marker getCarMarker() {
        return carMarker;
    }

    @Override
    public LatLng getCurrentDriverPosition() {
        return null;
    }

    @Override
    public void setNavLogger(NavLogger logger) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void show() {
        shown = true;
    }

    @Override
    public void hide() {
        shown = false;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel) {
        this.bizId = bizId;
    }

    @Override
    public void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel, String cityId, String countryId, String clientVersion) {
        this.bizId = bizId;
    }

    @Override
    public void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel, String cityId) {
        this.bizId = bizId;
    }

    @Override
    public void setOrderProperty(String bizId, int bizType, int areaType, LatLng startPoint, LatLng endPoint, LatLng middlePoint, String producSid, long productLevel, String cityId, String countryId) {
        this.bizId = bizId;
    }

    @Override
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
    }

    @Override
    public void zoomToNaviRoute() {
    }

    @Override
    public void zoomToNaviRoute(List<LatLng> markers) {
    }

    @Override
    public void setDebugUrls(boolean useTestUrls) {
    }

    @Override
    public void setOrderRouteResponse(byte[] response, boolean isPlayingVoice) {
        orderRouteResponse = response;
    }

    @Override
    public void setEraseHistoryTrack(boolean is) {
    }

    @Override
    public void setGlobalOmegaHashMapParams(java.util.Map<String, Object> globalOmegaParams) {
    }

    @Override
    public void zoomToNaviRoute(List<LatLng> markers, List<Padding> paddings) {
    }

    @Override
    public void setClientVersion(String version) {
    }

    @Override
    public void setPsgBizType(int bizType) {
    }

    @Override
    public void setCountryId(String countryId) {
    }

    @Override
    public void setProductId(String productId) {
    }

    @Override
    public void setCarAnimateDuration(int duration) {
    }

    @Override
    public void setOrderRouteResponse(byte[] response) {
        orderRouteResponse = response;
    }

    @Override
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
    }

    @Override
    public int getLeftDistance() {
        return 0;
    }

    @Override
    public int getLeftEta() {
        return 0;
    }

    @Override
    public void setAutoZoomToNaviRoute(boolean isEnable) {
        autoZoom = isEnable;
    }

    @Override
    public boolean isAutoZoomToNaviRoute() {
        return autoZoom;
    }

    @Override
    public void setRoutePassPointInfoCallback(RoutePassPointInfoCallback callback) {
    }

    @Override
    public void setRouteChangeCallback(RouteChangeCallback callback) {
    }

    @Override
    public void setTrafficDownloaderEnabled(boolean enable) {
    }

    @Override
    public void setAttachRouteCallback(AttachRouteCallback callback) {
    }

    @Override
    public byte[] getOrderRouteRequest() {
        return new byte[0];
    }

    @Override
    public int getOrderRouteParseRet() {
        return -1;
    }

    @Override
    public long getCurrentRouteId() {
        return 0L;
    }

    @Override
    public void setRoutePersonalCallback(RoutePersonalCallback callback) {
    }

    @Override
    public String getSubBubbleInfo() {
        return subInfo;
    }

    @Override
    public int getOrderStage() {
        return 0;
    }

    @Override
    public void setZoomPoints(List<LatLng> points) {
    }

    @Override
    public void setZoomPointsElements(List<LatLng> points, List<Padding> paddings) {
    }

    @Override
    public void setGlobal(boolean global) {
    }
}
