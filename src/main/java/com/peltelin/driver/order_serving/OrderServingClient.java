package com.peltelin.driver.order_serving;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The order that is being served, for reporters outside the serving screens: the current order of
 * {@link OrderCache}, null while none is served.
 */
public final class OrderServingClient {

    /**
     * Only static access; no instances.
     */
    private OrderServingClient() {
    }

    public static NOrderInfo getOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    /**
     * Same as getOrderInfo: null while no order is served.
     */
    public static NOrderInfo fetchCurrentOrder() {
        return getOrderInfo();
    }
}
