/*
 * Subscribes to the single message type 90000 and hands the body of each received message to
 * HomeMsgUtils.handleHomeMsg.
 */
package homemsg;

import bh.MsgHandler;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import ch.DmcMsg;
import homeutils.HomeMsgUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HomeMsgHandler implements MsgHandler<HomeMsg> {

    @Override
    @Nullable
    public int[] getTargetMsgTypes() {
        // A one-element array, so this handler is registered for exactly one message type.
        int[] iArr = new int[1];
        iArr[0] = 90000;

        return iArr;
    }

    @Override
    public void onReceived(@NotNull DmcMsg<HomeMsg> dmcMessage) {

        HomeMsgUtils.handleHomeMsg(dmcMessage.getMsgBody());

    }
}
