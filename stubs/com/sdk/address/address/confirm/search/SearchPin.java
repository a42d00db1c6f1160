// Stand-in for the maker's address SDK (com.sdk.address.address.confirm.search): the map pin of the
// choose-on-map page and its reverse geocoding. Moves go to the map stand-in's camera; no
// reverse-geocode server is reached, so each fetch reports onFetchAddressFailed.
package com.sdk.address.address.confirm.search;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdates;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.MapCommonCallback;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public class SearchPin {
    private final Map map;
    private MapCommonCallback callback;
    private String poiType;
    private boolean drag;
    private boolean pinVisible;
    private CommonPoiSelectBubble bubble;

    public SearchPin(Context context, Map map) {
        this.map = map;
    }

    public void setSelectParam(PoiSelectParam<?, ?> param) {
    }

    public void setCallback(MapCommonCallback callback) {
        this.callback = callback;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setPinVisible(boolean visible) {
        pinVisible = visible;
    }

    public boolean isPinVisible() {
        return pinVisible;
    }

    public void setRpcPoi(RpcPoi rpcPoi) {
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    /** Moves the pin (and camera) to the point; with fetchAddress, asks for its address. */
    public void moveTo(LatLng latLng, boolean animate, int mapLevel, boolean fetchAddress, String coType) {
        drag = false;
        map.moveCamera(CameraUpdates.newLatLngZoom(latLng, mapLevel));
        if (callback == null) {
            return;
        }
        callback.onPinMoved(latLng, coType);
        if (fetchAddress) {
            callback.onFetchAddressFailed(latLng, poiType);
        }
    }

    public void moveToBestView(Padding padding, LatLng latLng, int mapLevel, String source) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        map.moveCamera(CameraUpdates.newLatLngZoom(latLng, mapLevel));
    }

    @SuppressWarnings("unchecked")
    public <T> T findView(Class<T> type) {
        if (type == CommonPoiSelectBubble.class) {
            if (bubble == null) {
                bubble = new CommonPoiSelectBubble();
            }
            return (T) bubble;
        }
        return null;
    }

    public void release() {
        pinVisible = false;
        if (bubble != null) {
            bubble.hide();
        }
    }

    public void destroy() {
        release();
        callback = null;
    }
}
