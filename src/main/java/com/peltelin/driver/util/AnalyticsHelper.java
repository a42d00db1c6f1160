/*
 * Sends analytics events through OmegaTracker after filling in shared fields. Both trackEvent
 * overloads pass through to trackEventWithLabel. That method hands the caller's map, or a new
 * HashMap when none is given, to addCommonParams. addCommonParams adds car level, order status,
 * order id and app version code, but only for keys the caller has not already set.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.api.ServiceProvider;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsHelper {
    public static void trackEvent(@NotNull String eventId) {
        AnalyticsHelper.trackEvent(eventId, null);
    }

    public static void trackEvent(@NotNull String eventId, Map<String, Object> paramsMap) {
        AnalyticsHelper.trackEventWithLabel(eventId, null, paramsMap);
    }

    /**
     * Returns an empty NOrderInfo if the fetch throws, but otherwise returns whatever the fetch
     * gives back, null included, so callers must check for null.
     */
    public static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo orderInfo = new NOrderInfo();

        try {
            orderInfo = OrderServingClient.fetchCurrentOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    public static Map<String, Object> addCommonParams(@NotNull Map<String, Object> paramsMap) {
        String CAR_LEVEL_KEY = "car_level";
        // The caller's values win: each common key is written only when absent, so a caller can
        // override any of them.
        if (!paramsMap.containsKey(CAR_LEVEL_KEY)) {
            paramsMap.put(CAR_LEVEL_KEY, ServiceProvider.getInstance().getCarLevel());
        }
        String ORDER_STATUS_KEY = "order_status";
        if (!paramsMap.containsKey(ORDER_STATUS_KEY)) {
            // The current order is fetched once here, so the null check and the read
            // see the same result.
            NOrderInfo currentOrder = getCurrentOrderInfo();
            paramsMap.put(ORDER_STATUS_KEY, currentOrder != null ? currentOrder.mStatus : "null");
        }
        String ORDER_ID_KEY = "order_id";
        String ORDER_ID_SECOND_KEY = "orderid";
        // Either spelling of the id key counts as present, so a map holding only "orderid" gets no
        // "order_id" added.
        if (!(paramsMap.containsKey(ORDER_ID_KEY) || paramsMap.containsKey(ORDER_ID_SECOND_KEY))) {
            // Falls back to the text "null" when there is no order or it has no id, so one of the
            // two id keys exists after this step.
            paramsMap.put(ORDER_ID_KEY, (getCurrentOrderInfo() != null && getCurrentOrderInfo().mOrderId != null) ? getCurrentOrderInfo().mOrderId : "null");
        }
        String APP_VCODE_KEY = "app_vcode";
        if (!paramsMap.containsKey(APP_VCODE_KEY)) {
            paramsMap.put(APP_VCODE_KEY, HHDriverApplication.getApplicationContext().getVersionCode());
        }
        return paramsMap;
    }

    public static void trackEventWithLabel(@NotNull String eventId, String label, Map<String, Object> paramsMap) {
        // A non-null map is filled in place, so the caller's own map gains the common keys. A null
        // map is replaced by a fresh HashMap.
        if (paramsMap != null) {
            paramsMap = addCommonParams(paramsMap);
            OmegaTracker.getInstance().trackEvent(eventId, label, paramsMap);
        } else {
            paramsMap = addCommonParams(new HashMap<>());
            OmegaTracker.getInstance().trackEvent(eventId, label, paramsMap);
        }
    }
}
