package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.didi.sdk.business.view.toast.ToastUtil;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.other.recoverreport.ServingRecoverStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServingUtil {

    private ServingUtil() {
    }

    /** Drops the order from the ids stored for recovering the serving page. */
    public static void removeServingOrder(String orderId) {
        String oids = ServingRecoverStorage.INSTANCE.getOids();
        // Splitting "" would give one empty id, so an empty store is left as it is.
        if (oids.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>(Arrays.asList(oids.split(",")));
        // Removes only the first match: "a,b,a" without "a" becomes "b,a". The store is written
        // only when something was removed.
        if (ids.remove(orderId)) {
            ServingRecoverStorage.INSTANCE.setOids(String.join(",", ids));
        }
    }

    /** Tells the serving pages that the order changed (extras: "params_oid", "params_order_status"). */
    public static final String ACTION_ORDER_CHANGED = "action_order_changed";

    public static void notifyOrderChanged(NOrderInfo order) {
        if (order != null) {
            // A null order sends nothing.
            BroadcastUtil.send(new Intent(ACTION_ORDER_CHANGED).putExtra("params_oid", order.mOrderId)
                    .putExtra("params_order_status", order.mStatus));
        }
    }

    /** The server holds the order in another state than this page (errno 13059): say why, then refresh the page. */
    public static void handleConflict(Context context, BaseNetResponse response, String orderId) {
        // No toast when the reply or its message is missing.
        if (response != null && !TextUtils.isEmpty(response.errmsg)) {
            ToastUtil.showToast(response.errmsg);
        }
        // Sends nothing when the order is no longer in the cache.
        notifyOrderChanged(OrderCache.getInstance().getOrder(orderId));
    }
}
