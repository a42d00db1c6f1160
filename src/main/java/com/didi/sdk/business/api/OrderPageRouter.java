/*
 * Tells whether a screen is the order-serving page by its class alone; instanceof also accepts
 * subclasses and gives false for null.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import com.peltelin.driver.order_serving.OrderServingActivity;

/** Which screens belong to an order. */
public final class OrderPageRouter {
    private static final OrderPageRouter INSTANCE = new OrderPageRouter();

    private OrderPageRouter() {
    }

    public static OrderPageRouter getInstance() {
        return INSTANCE;
    }

    public boolean isOrderServingPage(Activity activity) {
        return activity instanceof OrderServingActivity;
    }
}
