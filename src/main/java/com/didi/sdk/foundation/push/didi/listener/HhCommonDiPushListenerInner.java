package com.didi.sdk.foundation.push.didi.listener;

/** The same as CommonDiPushListenerInner for the pushes of the HH channel. */
public class HhCommonDiPushListenerInner extends CommonDiPushListenerInner {
    @Override
    public String getPushKey() {
        // Only the key differs, so the same listener code gets the HH channel's pushes.
        return "hh";
    }
}
