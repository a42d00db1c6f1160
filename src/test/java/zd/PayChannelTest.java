/*
 * Checks that PayChannel.isPayChannel accepts five listed ids and rejects four others, including
 * zero and a negative id.
 */
package zd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PayChannelTest {
    @Test
    public void onlyTheFiveWalletChannelsArePayChannels() {
        for (int id : new int[]{134, 133, 183, 408, 194}) {
            assertTrue(PayChannel.isPayChannel(id));
        }
        for (int id : new int[]{0, -134, 135, 209}) {
            assertFalse(PayChannel.isPayChannel(id));
        }
    }
}
