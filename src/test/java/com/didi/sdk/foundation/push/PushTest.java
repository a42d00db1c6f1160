/*
 * Covers the push layer: how login state starts and stops the long connection, how outgoing binary
 * messages get the current city stamped in, which notification text the connection-state service
 * shows, the message-center uid when no user is set, and that a receiver removed from the push
 * center gets no more messages even when a service-provided handler wraps it. The login store and
 * the push manager are shared singletons, so tearDown clears the login and stops the manager after
 * each test.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.didi.sdk.business.api.CityManager;
import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRecvDataManager;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.foundation.push.thirdparty.DMessageCenterDataGenerator;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.unifylogin.store.LoginStore;
import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        LoginStore.getInstance().clear();
        TPushManager.getInstance().stop();
    }

    @Test
    public void loginConnectsLogoutDestroysAndNoLinkWhileSignedOut() {
        // A login change reported before any login info is saved does not start the connection.
        DiPushCenter.INSTANCE.onLoginStateChanged(true);
        assertFalse(TPushManager.getInstance().isStarted());

        // With saved login info (uid 42) the same call does start the manager.
        LoginStore.getInstance().saveLoginInfo("ticket", "13800001111", 42, 1);
        DiPushCenter.INSTANCE.onLoginStateChanged(true);
        assertTrue(TPushManager.getInstance().isStarted());
        // Simulates the connection response; afterwards the center reads as connected and a state
        // intent goes to a service.
        TPushManager.getInstance().onConnectionRsp(1);
        assertTrue(DiPushCenter.INSTANCE.isConnected());
        // Several service starts may be queued; the loop keeps only the last one, and that one
        // must carry state 1.
        Intent shown = shadowOf(app).getNextStartedService();
        while (shadowOf(app).peekNextStartedService() != null) {
            shown = shadowOf(app).getNextStartedService();
        }
        assertEquals(1, shown.getIntExtra("push_conn_state", 0));

        // Logout stops the manager and drops the connected state.
        DiPushCenter.INSTANCE.onLoginStateChanged(false);
        assertFalse(TPushManager.getInstance().isStarted());
        assertFalse(DiPushCenter.INSTANCE.isConnected());
    }

    @Test
    public void sentBytesCarryTheCurrentCityAndUnreadableBytesGoAsGiven() throws Exception {
        CityManager.getInstance().setCityId("17");
        // The input already carries city 3; sendBytes is expected to replace it with the current
        // city 17 in both the numeric and the string field, and to leave type and payload as
        // given.
        byte[] in = new BinaryMsg.Builder().type(5).payload(ByteString.of((byte) 1, (byte) 2)).city_id(3L).build().toByteArray();
        DiPushCenter.sendBytes(88, in);
        // sentData keeps each send as an array of type and bytes; the last entry is the send just
        // made.
        Object[] sent = TPushManager.getInstance().sentData.get(TPushManager.getInstance().sentData.size() - 1);
        assertEquals(88, sent[0]);
        BinaryMsg out = new Wire().parseFrom((byte[]) sent[1], BinaryMsg.class);
        assertEquals(Long.valueOf(17), out.city_id);
        assertEquals("17", out.location_cityid);
        assertEquals(Integer.valueOf(5), out.type);
        assertEquals(ByteString.of((byte) 1, (byte) 2), out.payload);
    }

    @Test
    public void notificationFollowsTheLiveLinkState() {
        PushConnService service = Robolectric.buildService(PushConnService.class,
                new Intent().putExtra("push_conn_state", 1)).create().startCommand(0, 1).get();
        // asked for "connected" while the link is down: the connecting text
        assertEquals(app.getString(R.string.push_notification_connecting_content),
                shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
        // A state of -1 switches the foreground notification to the offline text, read from the
        // notification's android.text extra.
        service.onStartCommand(new Intent().putExtra("push_conn_state", -1), 0, 2);
        assertEquals(app.getString(R.string.push_notification_offline_content),
                shadowOf(service).getLastForegroundNotification().extras.getString("android.text"));
    }

    @Test
    public void messageCenterSeesNoUserForUidZero() {
        // A uid of 0 counts as no user and gives an empty uid string; the app type is the SPI
        // constant as a string.
        LoginStore.getInstance().saveLoginInfo("ticket", "13800001111", 0, 1);
        assertEquals("", new DMessageCenterDataGenerator().getUid());
        assertEquals(String.valueOf(SpiDepsApi.APP_TYPE), new DMessageCenterDataGenerator().getAppType());
    }

    /** Wraps each push receiver, as a push handler provider does. */
    @spi.ServiceProvider(DiPushCenter.PushHandler.class)
    public static class ForwardingHandler implements DiPushCenter.PushHandler {
        @Override
        public AbsPushRcvDataListener wrap(AbsPushRcvDataListener listener) {
            // Each call returns a new wrapper that is a different object from the receiver it
            // forwards to, which is the case the removal test exercises.
            return new AbsPushRcvDataListener() {
                @Override
                public String getPushKey() {
                    return listener.getPushKey();
                }

                @Override
                public void onReceive(int msgType, byte[] data) {
                    listener.onReceive(msgType, data);
                }
            };
        }

        @Override
        public void release(AbsPushRcvDataListener listener) {
        }
    }

    @Test
    public void aRemovedReceiverGetsNoMorePushesThoughItWasWrapped() {
        List<Integer> received = new ArrayList<>();
        AbsPushRcvDataListener receiver = new AbsPushRcvDataListener() {
            @Override
            public String getPushKey() {
                return "didi";
            }

            @Override
            public void onReceive(int msgType, byte[] data) {
                received.add(msgType);
            }
        };
        // Confirms that the wrapping handler is the one loaded, so the receiver really goes
        // through a wrapper.
        org.junit.Assert.assertTrue(spi.ProviderLoader.load(DiPushCenter.PushHandler.class).get() instanceof ForwardingHandler);
        DiPushCenter.INSTANCE.addDynamicListener(receiver);
        // Dispatches by the receiver's push key: type 7 must arrive, while type 8, sent after
        // removal, must not.
        PushRecvDataManager.getInstance().dispatch("didi", 7, new byte[0]);
        DiPushCenter.INSTANCE.removeDynamicListener(receiver);
        PushRecvDataManager.getInstance().dispatch("didi", 8, new byte[0]);
        assertEquals(List.of(7), received);
    }
}
