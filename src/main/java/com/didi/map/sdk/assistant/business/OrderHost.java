/*
 * Declares what an order host supplies to the voice assistant: order and driver ids, status,
 * title, place and position, plus callbacks for result state, refresh, loading and autoplay.
 */
package com.didi.map.sdk.assistant.business;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import actions.VoiceActionResult;

public interface OrderHost {

    void updateState(boolean success, VoiceActionResult voiceActionResult);

    void refresh();

    void setLoading(boolean isLoading);
    String getOrderStatus();

    void setAutoPlay(boolean autoPlay);

    RpcPoiBaseInfo getPoiInfo();

    Latlng getLatLng();

    String getOrderId();

    String getDriverId();

    String getOrderTitle();
}
