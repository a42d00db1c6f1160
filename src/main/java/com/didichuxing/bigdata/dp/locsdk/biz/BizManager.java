/*
 * Fans business-state changes out to the registered listeners, synchronously on the caller's
 * thread, in the order they were added.
 */
package com.didichuxing.bigdata.dp.locsdk.biz;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the SDK parts that listen to the driver's business state and tells them of each change.
 */
public final class BizManager {
    private static final BizManager INSTANCE = new BizManager();

    /**
     * Copy-on-write set: adding the same listener twice keeps one entry, and a listener may remove
     * itself during dispatch without disturbing the loop.
     */
    private final CopyOnWriteArraySet<BizStateListener> listeners = new CopyOnWriteArraySet<>();
    private Context context;

    public static BizManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(BizStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BizStateListener listener) {
        listeners.remove(listener);
    }

    public void onBizStateChanged(BizState state, String driverId, String orderId) {
        for (BizStateListener l : listeners) {
            l.onBizStateChanged(state, driverId, orderId);
        }
    }
}
