/*
 * Declares the helper contract for location data: lifecycle calls, cached, historical and recent
 * locations looked up by id, time interval or index, Wi-Fi info read directly or delivered through
 * an AsyncWifiManagerWrapper callback, and trace, session and payload values.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.AsyncWifiManagerWrapper;

import java.util.List;

/**
 * SDK辅助接口
 */
public interface IDIDILocBusinessHelper {

    void init(Context context);

    void destroy();


    /**
     * 获取缓存的定位结果
     */
    List<DIDILocation> getCachedLocations(int id);

    List<LocDataDef.LocWifiInfo> getWifiInfos();

    /**
     * The callback may be null here, unlike scanWifi below, which requires both the context and
     * the callback.
     */
    void requestWifiList(@Nullable final AsyncWifiManagerWrapper.WifiListCallback callback);

    void scanWifi(@NonNull final Context context, @NonNull final AsyncWifiManagerWrapper.WifiListCallback callback);

    /**
     * 获取历史定位列表
     */
    List<DIDILocation> getHistoryLocations(int intervalTs);

    /**
     * 获取最近的定位列表
     */
    List<DIDILocation> getRecentLocations(int intervalTs);

    /**
     * 获取索引对应的定位结果
     * @param index 需要获取的Index索引
     */
    DIDILocation getLocationAt(int index);

    String getTraceId();

    byte[] getPayload();

    String getSessionId();

}
