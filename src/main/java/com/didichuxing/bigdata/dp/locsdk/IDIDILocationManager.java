/*
 * Declares the location framework's public contract: listeners are added by tag or with a
 * DIDILocationUpdateOption and removed again, navigation and fused-provider modes are started and
 * stopped, and the last results are read back. Setters for logging, locate mode, scene, permission
 * strategy and trace tag configure the manager, while the many boolean and int getters expose its
 * permission, SIM, status and confidence state. Reverse-geocode results and route POIs can be
 * stored and read back. The methods marked @Deprecated take only a flag, tag, object or raw config
 * string.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.io.File;
import java.util.List;

/**
 * DIDI Location Framework
 */
public interface IDIDILocationManager {

    /**
     * 设置Tag
     *
     * @param tag 字符串
     */
    void setTag(String tag);

    /**
     * 开始定位
     * @param listener 定位结果监听
     * @param tag 定位标签
     */
    int addListener(DIDILocationListener listener, String tag);

    /**
     * 使用定位参数来开始定位
     */
    int requestLocationUpdates(DIDILocationListener listener, DIDILocationUpdateOption option);

    /**
     * Returns an int like addListener and requestLocationUpdates, and is paired with the
     * argument-less stopNavLocate.
     */
    int startNavLocate(DIDILocationListener listener, String tag);

    void stopNavLocate();

    /**
     * startFlp and stopFlp take no listener; setFlpMode and getFlpAllSceneDelayTime configure and
     * read the same mode.
     */
    void startFlp();

    void stopFlp();

    void setFlpMode(int mode);

    int getFlpAllSceneDelayTime();

    DIDILocationUpdateOption createUpdateOption();

    /**
     * 设置是否显示日志信息
     */
    void setLogEnabled(boolean enabled);

    /**
     * 最近一次定位
     */
    DIDILocation getLastLocation();

    /**
     * 获取最后一次定位
     *
     * @param tag 指定的tag
     */
    @Nullable
    Location getLocation(@NonNull String tag);

    @Nullable
    ReverseGeoResult getReverseGeoResult();

    String getBuildId();

    /**
     * Both arguments are non-null; the result is stored together with a location string, and
     * getReverseGeoResult may return null.
     */
    void saveReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String location);

    /**
     * Takes the same listener object passed to addListener, requestLocationUpdates or
     * startNavLocate, and returns an int.
     */
    int removeListener(DIDILocationListener listener);

    /**
     * 获取SDK版本
     */
    String getVersion();

    void saveVersion(String version);

    /**
     * 设置日志目录
     */
    void setLogFile(File location);

    /**
     * 设置定位模式
     */
    void setLocateMode(Config.LocateMode mode);

    void setScene(DIDIScene source);

    void setLocatePermissionStrategy(Config.LocatePermissonStrategy strategy);

    void setLocatePermission(boolean hasLocatePermission);

    void setTraceTag(String traceTag);

    boolean isRunning();

    boolean isLocateAllowedAlways();

    boolean isGpsSceneActive();

    boolean isPartialLocateAllowed();

    int getPermissionFlags();

    int getSimStatusFlags();

    int getStatusFlags();

    String getDebugInfo();

    String getLocCenterInfo();

    boolean isDriftAndLowConfidence();

    boolean isJammerFilterEnabled();

    boolean isLowConfidence();

    boolean isMockLocationEnabled();

    void setMockLocation(boolean enabled);

    void setLocDriftEnabled(boolean enabled);

    void saveRoutePois(
            String s,
            RpcPoiBaseInfo rpcPoiBaseInfo,
            RpcPoiBaseInfo rpcPoiBaseInfo2,
            List<RpcPoiBaseInfo> list);

    @Deprecated
    void setLegacyFlag(boolean isSupport);

    @Deprecated
    void setLegacyTag(String tag);

    @Deprecated
    void setDeprecatedObject(Object o);

    @Deprecated
    void setDeprecatedConfig(String rawConfig);
}
