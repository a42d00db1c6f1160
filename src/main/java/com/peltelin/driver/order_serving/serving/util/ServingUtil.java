package com.peltelin.driver.order_serving.serving.util;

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
        if (oids.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>(Arrays.asList(oids.split(",")));
        if (ids.remove(orderId)) {
            ServingRecoverStorage.INSTANCE.setOids(String.join(",", ids));
        }
    }
}
