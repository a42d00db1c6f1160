package com.didi.sdk.foundation.push.didi.listener;

/** The same as DmcDiPushListenerInner for the pushes of the HH channel. */
public class HhDmcDiPushListenerInner extends DmcDiPushListenerInner {
    @Override
    public String getPushKey() {
        // Only the key differs, so the same handler code gets the HH channel's pushes.
        return "hh";
    }
}
