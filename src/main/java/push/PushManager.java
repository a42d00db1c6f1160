/*
 * Declares the push connection API: connecting and lifecycle, sending typed messages, and
 * registering listeners, callbacks and filters. getInstance always returns the single
 * DiPushManager.INSTANCE, so callers share one connection and one set of registrations. MsgTypes
 * gathers the integer codes used to tell messages apart.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import androidx.annotation.Keep;

import bh.OfflineListener;

@Keep
public interface PushManager
{
    /**
     * Integer message type codes; the TYPE_ values are listed out of numeric order.
     */
    interface MsgTypes
    {
        /**
         * The display-type codes run from 0 to 4.
         */
        int KF_MSG_SHOW_TYPE_TEXT = 0;
        int KF_MSG_SHOW_TYPE_TTS = 1;
        int KF_MSG_SHOW_TYPE_VOICE = 2;
        int KF_MSG_SHOW_TYPE_IMAGE = 3;
        int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;

        int TYPE_CANCELLED_BY_PASSENGER = 13;
        int TYPE_CHANGE_DESTINATION_IN_SERVING = 54;
        int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;
        int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114;
        int TYPE_TRAVEL_CANCEL = 3300;

        /**
         * The driver-related codes fall between 2000 and 2089.
         */
        int TYPE_DRIVER_START_QUEUE = 2000;
        int TYPE_DRIVER_EXIT_QUEUE = 2001;
        int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;
        int TYPE_SHOW_DISPATCH_CARD = 2050;
        int TYPE_HIDE_DISPATCH_CARD = 2051;
        int TYPE_SIGN_IN_CARD = 2060;
        int TYPE_TIRED_DRIVE_CARD =  2070;
        int TYPE_TIRED_DRIVE_CARD_DISMISS =  2071;
        int TYPE_USER_PAY_SUCCESS = 2072;
        int TYPE_SHOW_SAFETY_CARD = 2073;
        int TYPE_SHOW_SAFETY_DIALOG = 2074;

        int TYPE_DRUNK_WAKE_MSG = 2089;

        int TYPE_CASH_QR_PAY = 2075;
        int TYPE_NEW_COMBO_TIPS = 2076;

        int TYPE_GET_CONFIG = 22;

        int TYPE_INTERRUPT_PUSH_MSG = 301;
        int TYPE_PAY_PUSH_MSG = 303;
    }

    /**
     * A static interface method, so it is called on PushManager itself.
     */
    static PushManager getInstance() {
        return DiPushManager.INSTANCE;
    }

    /** The server's texts for the connection notification; null when it sent none. */
    @Nullable
    PushStatus getStatus();

    /**
     * connect, disconnect, reset and release drive the connection's lifecycle.
     */
    void connect();
    void disconnect();
    void reset();
    void release();

    boolean isOnline();

    void setDebug(boolean debug);

    /**
     * The send methods differ in what carries the message type and payload: a raw int with a
     * BinaryMsg or a byte array, a MsgType enum, or an int with a protobuf Message; each returns a
     * BigInteger.
     */
    BigInteger sendBinary(int msgType, BinaryMsg binaryMsg);

    BigInteger sendBytes(int msgType, byte[] dataBytes);

    BigInteger sendMessage(MsgType msgType, Message rxjavaMsg);

    BigInteger sendMessageWithType(int msgType, Message rxjavaMsg);

    void addConnectionListenerUnused(@Nullable IConnectionRspListener listener);

    void removeConnectionListener(@Nullable IConnectionRspListener listener);

    void addPushListener(@Nullable AbsPushRcvDataListener listener);

    void removePushListener(@Nullable AbsPushRcvDataListener listener);

    void startPush();

    void stopPush();

    void setUid(String uid);

    void setForeground(boolean foreground);

    void initialize();

    boolean isStarted();

    boolean isConnected();

    void pause();

    String encryptToken(Context context, String key);

    /**
     * The ResultCallback wildcard lets callbacks for any result type be registered together.
     */
    void addCallback(@Nullable ResultCallback<?> callback);

    void removeCallback(@Nullable ResultCallback<?> callback);

    void addOfflineListener(@Nullable OfflineListener listener);

    void removeOfflineListener(@Nullable OfflineListener listener);

    /**
     * Adds a MsgTypeFilter; removeMsgTypeFilter takes the same type.
     */
    void addMsgTypeFilter(@Nullable MsgTypeFilter ignoreMsgType);

    void removeMsgTypeFilter(@Nullable MsgTypeFilter msgType);

    void handleIntent(Intent intent);

    void bindService();

    void unbindService();

    void registerReceiver(final BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    @Nullable
    PushDelegate getDownloadManager();

    void setDownloadManager(@NonNull PushDelegate downloadManager);
}
