/*
 * Sends home messages through the handler fetched from the service registry, then reads back what
 * the message center holds. Every step runs in one test, and each step depends on the ones before
 * it. First a detailed message, a pay push and a plain string push are sent. Next comes a simple
 * message that names the detailed one. Last, the server clock is pushed forward. The center's list
 * is shared across these steps, so the indexes in later assertions rely on what was sent earlier.
 */
package core;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.HomeMsgHandler;
import com.didi.sdk.business.api.ServerTime;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;

import org.junit.Test;

import java.util.List;

import l0.ServiceRegistry;
import msgcenter.MsgCenter;

/** Home messages through the registered HomeMsgHandler into the message center. */
public class HomeMsgPusherTest {

    @Test
    public void detailedPayAndSimpleMessagesReachTheCenter() {
        HomeMsgHandler handler = ServiceRegistry.getInstance().getService(HomeMsgHandler.class);
        handler.sendDetailedMsg("d1", 3, 0, "Title", "Text", "src", "Open", "https://h/x", false);
        DriverMsgPayReq pay = new DriverMsgPayReq();
        pay.msg_id = "p1";
        pay.title = "Paid";
        handler.onPushMessage(pay);
        // A push that is not a pay request is expected to add nothing; the later count of two (p1
        // and s1) only holds if it left no entry.
        handler.onPushMessage("not a pay push");

        List<HomeMsg> msgs = MsgCenter.getMessages();
        HomeMsg detailed = msgs.get(0);
        // A detailed message is expected to vanish one hour after its push, so its disappear time
        // is push time plus 3600, both in seconds.
        assertEquals(detailed.mPushTimeInSeconds + 3600, detailed.mDisappearTime);
        assertEquals(10, detailed.mPortalType);
        assertEquals("https://h/x", detailed.mActionButton.mUrl);
        assertEquals("p1", msgs.get(1).mMsgId);

        // a simple message takes its target away, not itself
        handler.sendSimpleMsg("s1", 4, 0, "d1");
        msgs = MsgCenter.getMessages();
        assertEquals(2, msgs.size());
        assertEquals("p1", msgs.get(0).mMsgId);
        assertEquals("s1", msgs.get(1).mMsgId);

        // an hour later by server time the detailed kind is gone
        handler.sendDetailedMsg("d2", 3, 0, "T", "X", "s", "b", "u", true);
        // Syncing the clock 3601 s ahead puts d2 past its one-hour life, so the list keeps only p1
        // and s1.
        ServerTime.getInstance().getServerClock().sync(System.currentTimeMillis() + 3601_000L);
        assertEquals(2, MsgCenter.getMessages().size());
        // Puts server time back to now, because the clock is a shared singleton that later tests
        // would otherwise read as an hour ahead.
        ServerTime.getInstance().getServerClock().sync(System.currentTimeMillis());
    }
}
