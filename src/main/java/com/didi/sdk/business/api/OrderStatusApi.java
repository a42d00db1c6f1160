package com.didi.sdk.business.api;

import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/** Order status changes told to the rest of the app as in-app broadcasts. */
public final class OrderStatusApi {
    public static final String ACTION_STRIVE_SUCCEED = "action_order_strive_succeed";
    public static final String EXTRA_OID = "oid";
    private static final OrderStatusApi INSTANCE = new OrderStatusApi();

    private OrderStatusApi() {
    }

    public static OrderStatusApi getInstance() {
        return INSTANCE;
    }

    public void notifyStriveSucceed(String oid) {
        // Receivers must match ACTION_STRIVE_SUCCEED and read the id under EXTRA_OID. A null oid
        // is sent as is.
        BroadcastUtil.send(new Intent(ACTION_STRIVE_SUCCEED).putExtra(EXTRA_OID, oid));
    }
}
