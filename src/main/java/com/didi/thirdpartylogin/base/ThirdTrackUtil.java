/*
 * Builder for one tracking event: collect params with chained add calls, then send passes event,
 * result and map to ThirdPartyLoginManager.trackEvent.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 向登录框架设置参数的工具类，使用方便
 */
public class ThirdTrackUtil {
    /**
     * 事件Id
     */
    public String event;
    /**
     * 事件结果
     */
    public String result;
    /**
     * 事件参数
     */
    public Map<String, Object> params;

    public ThirdTrackUtil(String event) {
        this.event = event;
        // The params map is always non-null after construction, so add can chain safely.
        this.params = new HashMap<>();
    }

    /**
     * The result becomes the eventType in trackEvent; the one-argument constructor leaves it null.
     */
    public ThirdTrackUtil(String event, String result) {
        this.event = event;
        this.result = result;
        this.params = new HashMap<>();
    }

    public void send(AbsThirdPartyLoginBase login) {
        ThirdPartyLoginManager.trackEvent(login, event, result, params);
    }

    public ThirdTrackUtil add(String key, Object value) {
        // Empty keys and null values are silently skipped; a repeated key overwrites the earlier
        // value.
        if (params != null && !TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }
}
