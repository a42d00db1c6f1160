package com.didi.sdk.foundation.core.audiorecorder.delegate;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager;

import kotlin.jvm.functions.Function0;

/** Reads the host's serving state each call; not serving while the host gives none. */
public class BizOrderServingManagerDelegate {
    /**
     * The manager is fetched on each call; while it is null, no order counts as being served.
     */
    private final Function0<BizOrderServingManager> manager;

    public BizOrderServingManagerDelegate(Function0<BizOrderServingManager> manager) {
        this.manager = manager;
    }

    public boolean isServingOrder() {
        BizOrderServingManager m = manager.invoke();
        return m != null && m.isServingOrder();
    }
}
