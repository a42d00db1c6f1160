package homeutils;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import msgcenter.MsgCenter;

/** Home messages that arrive over the message channel. */
public final class HomeMsgUtils {
    private HomeMsgUtils() {
    }

    /** Puts the message into the home message center; a missing message or one without id is dropped. */
    public static void handleHomeMsg(HomeMsg msg) {
        // The center only ever receives messages with a non-null mMsgId.
        if (msg == null || msg.mMsgId == null) {
            return;
        }
        MsgCenter.pushMsg(msg);
    }
}
