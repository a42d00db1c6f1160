/*
 * Decodes each received push body as UTF-8 text and passes it to every registered listener whose
 * message type equals the push's type.
 */
package com.didi.sdk.foundation.push.didi.listener;

import com.didi.sdk.dpush.AbsPushRcvDataListener;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import bh.MsgData;

/**
 * Hands the text of each push of the main channel to the listeners of its message type.
 */
public class CommonDiPushListenerInner extends AbsPushRcvDataListener {
    /**
     * Copy-on-write, so listeners can be added or removed while a push is being delivered; a
     * listener added twice is held once.
     */
    private final Set<MsgData> listeners = new CopyOnWriteArraySet<>();

    @Override
    public String getPushKey() {
        return "didi";
    }

    public void addListener(MsgData listener) {
        listeners.add(listener);
    }

    public void removeListener(MsgData listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(int msgType, byte[] data) {
        // A push without data passes null text to the listeners.
        String text = data == null ? null : new String(data, StandardCharsets.UTF_8);
        for (MsgData listener : listeners) {
            if (listener.getMsgType() == msgType) {
                listener.handleMsg(text);
            }
        }
    }
}
