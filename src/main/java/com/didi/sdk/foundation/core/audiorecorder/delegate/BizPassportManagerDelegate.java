/*
 * Wraps a lookup of the host's account manager and runs it again in every method. No string method
 * returns null: a missing manager or a null field both give an empty string.
 */
package com.didi.sdk.foundation.core.audiorecorder.delegate;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager;

import kotlin.jvm.functions.Function0;

/** Reads the host's account each call; signed out while the host gives none. */
public class BizPassportManagerDelegate {
    private final Function0<BizPassportManager> manager;

    public BizPassportManagerDelegate(Function0<BizPassportManager> manager) {
        this.manager = manager;
    }

    public boolean isLogin() {
        BizPassportManager m = manager.invoke();
        return m != null && m.isLogin();
    }

    public String getUid() {
        BizPassportManager m = manager.invoke();
        // getUid is called twice on a present manager. For example, a null manager gives an empty
        // string, a null uid gives an empty string, and uid "u" gives "u".
        return m == null || m.getUid() == null ? "" : m.getUid();
    }

    public String getToken() {
        BizPassportManager m = manager.invoke();
        return m == null || m.getToken() == null ? "" : m.getToken();
    }

    public String getCityId() {
        BizPassportManager m = manager.invoke();
        return m == null || m.getCityId() == null ? "" : m.getCityId();
    }
}
