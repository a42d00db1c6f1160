// Stand-in for the maker's push SDK (DPush): hands data that arrives on the long connection to the receivers of its
// push key. No push server here, so data arrives only through dispatch().
package com.didi.sdk.dpush;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushRecvDataManager {
    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();
    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public void register(AbsPushRcvDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(String pushKey, int msgType, byte[] data) {
        for (AbsPushRcvDataListener l : listeners) {
            if (pushKey.equals(l.getPushKey())) {
                l.onReceive(msgType, data);
            }
        }
    }
}
