/*
 * Drives the handler directly with wrapped messages, then inspects the static message list of the
 * message center. That list is shared across the whole process, so the assertions use contains
 * rather than exact sizes.
 */
package homemsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ch.DmcMsg;
import msgcenter.MsgCenter;

/** Home messages (type 90000) reach the home message center; one without id is dropped. */
@RunWith(RobolectricTestRunner.class)
public class HomeMsgHandlerTest {

    @Test
    public void messageReachesMessageCenter() {
        HomeMsgHandler handler = new HomeMsgHandler();
        // The handler claims exactly one message type and no other.
        assertArrayEquals(new int[] {90000}, handler.getTargetMsgTypes());
        HomeMsg msg = new HomeMsg();
        msg.mMsgId = "m90";
        msg.mTitle = "Bonus week";
        handler.onReceived(new DmcMsg<>(90000, msg));
        HomeMsg noId = new HomeMsg();
        handler.onReceived(new DmcMsg<>(90000, noId));
        // A null payload is also fed in, and the test passes only if the handler copes with it
        // without throwing.
        handler.onReceived(new DmcMsg<HomeMsg>(90000, null));
        assertTrue(MsgCenter.getMessages().contains(msg));
        assertTrue(!MsgCenter.getMessages().contains(noId));
    }
}
