// Stand-in for the maker's push SDK (TPush): the long connection to the push server. There is no push server here:
// start() only marks the link as connecting, it is connected only when the SDK reports so (onConnectionRsp), and
// sent data is kept in sentData with a running message id.
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.tpush.IConnectionRspListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class TPushManager {
    private static final TPushManager INSTANCE = new TPushManager();

    /** What was sent: type and bytes. */
    public final List<Object[]> sentData = new CopyOnWriteArrayList<>();
    private final List<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong();
    private volatile boolean started;
    private volatile boolean connected;

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
        onConnectionRsp(0);
    }

    public void stop() {
        started = false;
        if (connected) {
            onConnectionRsp(-1);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The SDK's report of the link state to its listeners. */
    public void onConnectionRsp(int state) {
        connected = started && state == 1;
        for (IConnectionRspListener l : listeners) {
            l.onConnectionRsp(state);
        }
    }

    /** Sends data of a type; the 8-byte message id is written into messageId. */
    public void sendData(int msgType, byte[] data, byte[] messageId) {
        sentData.add(new Object[]{msgType, data});
        long id = ids.incrementAndGet();
        for (int i = 0; i < 8 && i < messageId.length; i++) {
            messageId[7 - i] = (byte) (id >>> (8 * i));
        }
    }

    public void addConnectionRspListener(IConnectionRspListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConnectionRspListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }
}
