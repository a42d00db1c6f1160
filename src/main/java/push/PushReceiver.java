package push;

import bh.MsgData;

/**
 * Handles push messages of one type; receivers are found through the service registry and handed
 * the text of each push of their type by the push center.
 */
public interface PushReceiver extends MsgData {
    /**
     * Exceptions thrown here are caught and logged by handleMsg; an Error still propagates.
     */
    void onReceive(String data) throws Exception;

    int getMsgType();

    /** A receiver that fails is logged; the push is not handed on again. */
    @Override
    default void handleMsg(String msg) {
        try {
            onReceive(msg);
        } catch (Exception e) {
            // The type is logged so the failing receiver can be found.
            android.util.Log.w("PushReceiver", "type " + getMsgType() + " failed", e);
        }
    }
}
