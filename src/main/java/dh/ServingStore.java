/*
 * Declares the storage the serving flow reads and writes: a saved order id, string key-value pairs
 * via put, getString, getState and getTag, trips found by order id, by scene or by recency, and
 * the phone, token and language values.
 */
package dh;

import java.util.List;

import trip.MapSettingCallbacks;

/**
 * 秘书服务存储对象
 */

public interface ServingStore {
    String getOrderId();

    MapSettingCallbacks findTrip(String orderId);

    /**
     * 保存 orderId
     */
    void saveId(String orderId);

    String getTag(String key);

    /**
     * 获取k-v存储
     */
    String getString(String key);

    /**
     * 获取最新的进行中行程
     */
    MapSettingCallbacks getCurrentTrip();

    /**
     * 获取秘书流程是否被取消
     */
    boolean isCancelled(String orderId);

    /**
     * 获取最近一个完单数据
     */
    MapSettingCallbacks getLastTrip();

    /**
     * Declared beside getLastTrip and getCurrentTrip; nothing here ties the three together.
     */
    MapSettingCallbacks getRecentTrip();

    String getPhone();

    /**
     * 获取Token
     */
    String getToken();

    /**
     * 保存秘书key-value
     */
    void put(String key, String value);

    /**
     * 获取秘书key-value
     */
    String getState(String key);

    /**
     * 获取语言
     */
    String getLanguage();

    /**
     * 读取活动行程列表
     */
    List<? extends MapSettingCallbacks> listTrips(String scene);
}
