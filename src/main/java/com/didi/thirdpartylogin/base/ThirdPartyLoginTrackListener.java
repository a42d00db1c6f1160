package com.didi.thirdpartylogin.base;

import java.util.Map;

public interface ThirdPartyLoginTrackListener {

    /**
     * 第三方登录新增统计点的接口，参数较老的会更丰富
     *
     * @param login     正在使用的第三方登录类
     * @param eventKey  事件key
     * @param eventType 根据事件调用的时机，返回响应的值，比如在回调中：call/success/fail/cancel
     * @param params    一些需要传递的参数
     */
    void onEventResult(AbsThirdPartyLoginBase login, String eventKey, String eventType, Map<String, Object> params);

    /**
     * trackEvent calls this right after onEventResult, on the same background thread, with the
     * same params.
     */
    void onEvent(AbsThirdPartyLoginBase login, String eventKey, Map<String, Object> params);

    /**
     * This is called synchronously by trackLegacyEvent, with the event key first.
     */
    void onLegacyEvent(String eventKey, AbsThirdPartyLoginBase login);
}
