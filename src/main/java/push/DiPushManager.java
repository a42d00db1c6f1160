/*
 * Adapts the PushManager calls onto DiPushCenter and TPushManager as one eagerly built singleton.
 * Connection calls (connect, reset, pause, bind and so on) map to start, stop, resume, disconnect
 * or destroy on the push center. Sends first pass the registered message-type filters and return
 * null when any filter drops the type. The instance registers itself with TPushManager when it is
 * built and relays every connection state it hears to the ResultCallbacks added here. The callback
 * and filter sets are copy-on-write, so they may change while a send or a dispatch iterates them.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.push.SpiDepsApi;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.push.PushLog;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Message;

import java.math.BigInteger;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import bh.OfflineListener;

/** PushManager over DiPushCenter, the app's push center. */
final class DiPushManager implements PushManager, IConnectionRspListener {
    /**
     * Built when the class loads, so the TPushManager registration in the constructor happens
     * once, before any caller sees the instance.
     */
    static final DiPushManager INSTANCE = new DiPushManager();

    /**
     * Copy-on-write sets: a loop iterates a snapshot, so adding or removing during onConnectionRsp
     * or a send does not disturb it, and adding the same object twice keeps one entry.
     */
    private final Set<ResultCallback<?>> callbacks = new CopyOnWriteArraySet<>();
    private final Set<MsgTypeFilter> filters = new CopyOnWriteArraySet<>();
    /**
     * Set and read from any thread; volatile makes the latest value visible without locking. Null
     * until setDownloadManager runs.
     */
    private volatile PushDelegate downloadManager;
    private volatile boolean foreground;
    private volatile String uid;

    private DiPushManager() {
        TPushManager.getInstance().addConnectionRspListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onConnectionRsp(int state) {
        // Every callback gets the raw state as an Integer, whatever type it was declared with, so
        // only callbacks that take Integer should be added.
        for (ResultCallback<?> callback : callbacks) {
            ((ResultCallback<Integer>) callback).onResult(state);
        }
    }

    /**
     * True as soon as one filter ignores the type; with no filters nothing is ignored.
     */
    private boolean ignored(int msgType) {
        for (MsgTypeFilter filter : filters) {
            if (filter.isIgnored(msgType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public PushStatus getStatus() {
        // Null when the notification-text toggle is off.
        return PushStatus.fromToggle();
    }

    @Override
    public void connect() {
        DiPushCenter.INSTANCE.startPush();
    }

    @Override
    public void disconnect() {
        DiPushCenter.INSTANCE.disconnectPush();
    }

    @Override
    public void reset() {
        // Disconnect first, then start, so the connection is rebuilt rather than left as it was.
        DiPushCenter.INSTANCE.disconnectPush();
        DiPushCenter.INSTANCE.startPush();
    }

    @Override
    public void release() {
        DiPushCenter.INSTANCE.destroyConnection();
    }

    @Override
    public boolean isOnline() {
        return DiPushCenter.INSTANCE.isConnected();
    }

    @Override
    public void setDebug(boolean debug) {
        // Debug passes level 3 to PushLog, otherwise 8.
        PushLog.setLevel(debug ? 3 : 8);
    }

    @Override
    public BigInteger sendBinary(int msgType, BinaryMsg binaryMsg) {
        // A filtered type is never sent and yields null instead of the push center's result.
        return ignored(msgType) ? null : DiPushCenter.sendBinaryMessage(msgType, binaryMsg);
    }

    @Override
    public BigInteger sendBytes(int msgType, byte[] dataBytes) {
        return ignored(msgType) ? null : DiPushCenter.sendBytes(msgType, dataBytes);
    }

    @Override
    public BigInteger sendMessage(MsgType msgType, Message msg) {
        // Routes through sendMessageWithType with the enum's numeric value, so the same filters
        // apply.
        return sendMessageWithType(msgType.getValue(), msg);
    }

    @Override
    public BigInteger sendMessageWithType(int msgType, Message msg) {
        return ignored(msgType) ? null : DiPushCenter.sendMessage(msgType, msg);
    }

    @Override
    public void addConnectionListenerUnused(@Nullable IConnectionRspListener listener) {
        DiPushCenter.INSTANCE.addConnectionRspListener(listener);
    }

    @Override
    public void removeConnectionListener(@Nullable IConnectionRspListener listener) {
        DiPushCenter.INSTANCE.removeConnectionRspListener(listener);
    }

    @Override
    public void addPushListener(@Nullable AbsPushRcvDataListener listener) {
        DiPushCenter.INSTANCE.addDynamicListener(listener);
    }

    @Override
    public void removePushListener(@Nullable AbsPushRcvDataListener listener) {
        DiPushCenter.INSTANCE.removeDynamicListener(listener);
    }

    @Override
    public void startPush() {
        DiPushCenter.INSTANCE.startPush();
    }

    @Override
    public void stopPush() {
        DiPushCenter.INSTANCE.stopConnection();
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    @Override
    public void initialize() {
        Context context = gl0.AppContext.getAppContext();
        // Without an application context nothing is initialised.
        if (context != null) {
            DiPushCenter.INSTANCE.initialize(context);
        }
    }

    @Override
    public boolean isStarted() {
        return TPushManager.getInstance().isStarted();
    }

    @Override
    public boolean isConnected() {
        return DiPushCenter.INSTANCE.isConnected();
    }

    @Override
    public void pause() {
        DiPushCenter.INSTANCE.stopConnection();
    }

    /** The sign-in token signed with the key (HMAC-SHA256, Base64); "" without a token. */
    @Override
    public String encryptToken(Context context, String key) {
        String token = SpiDepsApi.getToken();
        // A null or empty token, or a null key, gives the same empty string as a failure.
        if (token == null || token.isEmpty() || key == null) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(token.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void addCallback(@Nullable ResultCallback<?> callback) {
        // Null callbacks are dropped, so onConnectionRsp never meets one.
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeCallback(@Nullable ResultCallback<?> callback) {
        if (callback != null) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void addOfflineListener(@Nullable OfflineListener listener) {
        DiPushCenter.INSTANCE.addOfflineListener(listener);
    }

    @Override
    public void removeOfflineListener(@Nullable OfflineListener listener) {
        DiPushCenter.INSTANCE.removeOfflineListener(listener);
    }

    @Override
    public void addMsgTypeFilter(@Nullable MsgTypeFilter ignoreMsgType) {
        // Null filters are skipped, so ignored() never calls through null.
        if (ignoreMsgType != null) {
            filters.add(ignoreMsgType);
        }
    }

    @Override
    public void removeMsgTypeFilter(@Nullable MsgTypeFilter msgType) {
        if (msgType != null) {
            filters.remove(msgType);
        }
    }

    /** A link-state broadcast tells the offline listeners. */
    @Override
    public void handleIntent(Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // Only the two link-state actions count; a null intent or any other action does nothing.
        // The flag passed is true for offline and false for online.
        if ("action_link_state_online".equals(action) || "action_link_state_offline".equals(action)) {
            DiPushCenter.INSTANCE.notifyOfflineChanged("action_link_state_offline".equals(action));
        }
    }

    @Override
    public void bindService() {
        // Binding resumes the connection, and unbinding, like pause and stopPush, stops it.
        DiPushCenter.INSTANCE.resumeConnection();
    }

    @Override
    public void unbindService() {
        DiPushCenter.INSTANCE.stopConnection();
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver) {
        // The same receiver is registered for both the online and the offline broadcast.
        DiPushCenter.INSTANCE.registerOnlineReceiver(receiver);
        DiPushCenter.INSTANCE.registerOfflineReceiver(receiver);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        Context context = gl0.AppContext.getAppContext();
        // Unregisters through the app's LocalBroadcastManager; skipped when there is no context or
        // no receiver.
        if (context != null && receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    @Nullable
    @Override
    public PushDelegate getDownloadManager() {
        return downloadManager;
    }

    @Override
    public void setDownloadManager(@NonNull PushDelegate downloadManager) {
        this.downloadManager = downloadManager;
    }
}
