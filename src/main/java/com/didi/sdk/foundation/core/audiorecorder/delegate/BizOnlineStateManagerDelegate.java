/*
 * Wraps a lookup of the host's online manager and runs it again in every method instead of caching
 * the result, so a manager that appears or is replaced later is seen at once.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager;

import kotlin.jvm.functions.Function0;

/** Reads the host's online state each call; offline while the host gives none. */
public class BizOnlineStateManagerDelegate {
    private final Function0<BizOnlineStateManager> manager;

    public BizOnlineStateManagerDelegate(Function0<BizOnlineStateManager> manager) {
        this.manager = manager;
    }

    public boolean isOnline() {
        BizOnlineStateManager m = manager.invoke();
        return m != null && m.isOnline();
    }

    public boolean isOnlineCached() {
        BizOnlineStateManager m = manager.invoke();
        return m != null && m.isOnlineCached();
    }

    /**
     * With no manager, the denial notice is dropped without error; otherwise it goes to the host
     * unchanged.
     */
    public void onMicPermissionDenied() {
        BizOnlineStateManager m = manager.invoke();
        if (m != null) {
            m.onMicPermissionDenied();
        }
    }
}
