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
     * 设置一些额外信息
     */
    void setExtra(Object obj);

    /**
     * 设置Tag
     *
     * @param tag 字符串
     */
    void setTag(String tag);

    /**
     * 业务线Id
     */
    void setBusinessId(final String businessId);

    /**
     * 设置AppKey值
     */
    void setAppKey(final String appKey);

    /**
     * 设置AppId值
     */
    void setAppId(final String appId);

    boolean isForeground();


    /**
     * 设置UserID
     */
    void setUserId(final String userId);


    /**
     * 开始定位
     * @param listener 定位结果监听
     * @param tag 定位标签
     */
    int startLocating(DIDILocationListener listener, String tag);


    /**
     * 开始定位
     * @param listener 定位结果监听
     * @param tag 定位标签
     */
    int startLocatingWithTag(DIDILocationListener listener, String tag);


    /**
     * 使用定位参数来开始定位
     */
    int startLocatingWithOption(DIDILocationListener listener, DIDILocationUpdateOption option);


    /**
     * 停止定位
     */
    void stopLocating();

    /**
     * 设置是否显示日志信息
     */
    void setLogEnabled(boolean enabled);

    /**
     * 释放DIDILocationManager资源
     */
    void release();

    /**
     * 清理缓存
     */
    void clearCache();

    /**
     * 最近一次定位
     */
    DIDILocation getCurrentLocation();

    /**
     * 获取最后一次定位
     *
     * @param tag 指定的tag
     */
    @Nullable
    Location getLastLocation(@NonNull String tag);

    /**
     * Declared nullable, so callers must handle there being no reverse-geocode result.
     */
    @Nullable
    ReverseGeoResult getReverseGeoResult();

    void setDebugEnabled(boolean debug);

    String getBuildInfo();

    /**
     * Both arguments are declared non-null, and the location is passed as a String, not as a
     * Location.
     */
    void setReverseGeoResult(@NonNull ReverseGeoResult result, @NonNull String location);

    /**
     * 获取当前定位优先级
     */
    int getPriority();

    /**
     * 设置最小的定位间隔时间
     */
    void setMinInterval(int interval);

    /**
     * Returns an int status instead of a boolean.
     */
    int removeListener(DIDILocationListener listener);

    /**
     * 获取SDK版本
     */
    String getVersion();

    /**
     * 设置日志目录
     */
    void setLogDir(File location);

    int getLocateStatus();

    /**
     * 设置定位模式
     */
    void setLocateMode(Config.LocateMode mode);

    /**
     * The parameter is named isForegroud, while the method is named setBackgroundMode.
     */
    void setBackgroundMode(boolean isForegroud);

    void setScene(DIDIScene source);

    String getSessionId();

    boolean isOffline();

    void setTestMode(boolean status);

    /**
     * 打开或关闭缓存模式
     */
    void setCacheEnabled(boolean enable);

    void setPermissionStrategy(Config.LocatePermissonStrategy strategy);

    String getTraceId();

    /**
     * 得到错误码
     */
    int getErrorCode();

    int getStatusCode();

    /**
     * 是否在定位
     */
    boolean isStarted();

    boolean isRunning();

    boolean isLocationReady();

    /**
     * 是否开启debug模式
     */
    boolean isDebugMode();

    boolean isEnabled();

    /**
     * Takes one string, two single RpcPoiBaseInfo values and a list of RpcPoiBaseInfo.
     */
    void reportPoi(
            String s,
            RpcPoiBaseInfo rpcPoiBaseInfo,
            RpcPoiBaseInfo rpcPoiBaseInfo2,
            List<RpcPoiBaseInfo> list);

    boolean isInitialized();

    DIDILocationUpdateOption getUpdateOption();
}
