/*
 * Central singleton for the push long connection. It sends messages through TPushManager and
 * stamps BinaryMsg traffic with the current city and country. It also registers receive listeners
 * and drives the connection service. initialize must run first: it creates the connection-state
 * listener, subscribes to login changes and registers the built-in listeners, the SPI-loaded
 * listeners and the dynamic listeners. Each of those listeners may be wrapped by a PushHandler and
 * is tracked in a map, so the wrapped instance can later be unregistered. Logging in starts the
 * connection; logging out disconnects it and destroys it. start reverses initialize's
 * registrations and then disconnects.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context

import bh.MsgData as MsgTypeListener
import bh.OfflineListener
import bh.MsgHandler as TypedListener

import androidx.annotation.Keep

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LoginApi as LoginStateApi
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire

import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArraySet

import spi.ProviderLoader as ServiceProvider

object DiPushCenter : LoginStateApi.LoginStateListener {

    /**
     * 注册推送监听时用于包装监听器
     */
    @Keep
    interface PushHandler {
        /**
         * Returns the object that is actually registered with PushRecvDataManager in place of the
         * given listener; registerPushListener records the pairing so the same object can be
         * unregistered later.
         */
        fun wrap(listener: AbsPushRcvDataListener): AbsPushRcvDataListener
        /**
         * Called with the original, unwrapped listener, after its wrapped counterpart has been
         * unregistered.
         */
        fun release(listener: AbsPushRcvDataListener)
    }

    /**
     * 普通的推送监听
     */
    private val commonPushListener: CommonDiPushListenerInner by lazy {
        CommonDiPushListenerInner()
    }
    private val commonPushListenerHh: HhCommonDiPushListenerInner by lazy {
        HhCommonDiPushListenerInner()
    }

    private val dmcPushListener: DmcDiPushListenerInner by lazy {
        DmcDiPushListenerInner()
    }

    private val dmcPushListenerHh: HhDmcDiPushListenerInner by lazy {
        HhDmcDiPushListenerInner()
    }


    /**
     * The listener is built in initialize from the application context, so this static field holds
     * that context rather than the one passed in.
     */
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null

    private const val TAG = "PushCenter -> "

    /**
     * Copy-on-write set: duplicates are ignored, and notifyOfflineChanged iterates a snapshot, so
     * a listener may add or remove listeners during its callback.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<OfflineListener>()

    /**
     * Maps each original listener to the object registered for it, which is either the same object
     * or the PushHandler's wrapper. Keys are never null because callers filter nulls first.
     */
    private val registered = java.util.concurrent.ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    /**
     * Loaded once when the object initialises; when it is null, every listener is registered as
     * is.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceProvider.load(PushHandler::class.java).get()

    @JvmStatic
    fun sendMessage(msgType: Int, msg: Message): BigInteger {
        // BinaryMsg goes through the city-stamping path; every other message is serialised and
        // sent unchanged.
        if (msg is BinaryMsg) {
            return sendBinaryMessage(msgType, msg)
        } else {
            // Eight-byte buffer passed to sendData; its processed bytes become the returned
            // message id.
            val messageIdBytes: ByteArray = ByteArray(8)
            TPushManager.getInstance().sendData(msgType, msg.toByteArray(), messageIdBytes)
            // Signum 1 reads the bytes as an unsigned big-endian magnitude, so the id is never
            // negative.
            val messageId = BigInteger(1, SpiDepsApi.processBytes(messageIdBytes))
            return messageId
        }
    }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendBinaryMessage(msgType: Int, msg: BinaryMsg): BigInteger {
        val messageIdBytes: ByteArray = ByteArray(8)
        val cityId = msg.city_id
        // The city is filled in only when the message has none or still carries the default; an
        // explicit city_id is kept.
        if (cityId == null || BinaryMsg.DEFAULT_CITY_ID == cityId) {
            val messageCityId = SpiDepsApi.getCityId()
            // A negative city id from SpiDepsApi skips the rebuild and sends the original message.
            // For example, getCityId() = 12 sets city_id to 12L and location_cityid to "12".
            if (messageCityId >= 0) {
                // 修改城市ID，并且增加国家和城市因子
                val newMsg: BinaryMsg = BinaryMsg.Builder(msg)
                    .city_id(messageCityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(messageCityId.toString())
                    .build()
                TPushManager.getInstance().sendData(msgType, newMsg.toByteArray(), messageIdBytes)
                val messageId = BigInteger(1, SpiDepsApi.processBytes(messageIdBytes))
                return messageId
            }
        }
        // Reached when the message already has a city or the current city id is negative.
        TPushManager.getInstance().sendData(msgType, msg.toByteArray(), messageIdBytes)
        val messageId = BigInteger(1, SpiDepsApi.processBytes(messageIdBytes))
        return messageId
    }

    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        var data = bytes
        val messageCityId = SpiDepsApi.getCityId()
        // Unlike sendBinaryMessage, this path overwrites the city even when the parsed message
        // already carries one.
        if (messageCityId >= 0) {
            val msg: BinaryMsg? = try {
                val builder = Wire()
                builder.parseFrom(data, BinaryMsg::class.java)
            } catch (e: Exception) {
                // Bytes that do not parse as a BinaryMsg are sent unchanged.
                null
            }
            if (msg != null) {
                // The rebuilt message copies only type and payload; every other field of the
                // parsed message is dropped before the city and country are added.
                data = BinaryMsg.Builder()
                    .type(msg.type)
                    .payload(msg.payload)
                    .city_id(messageCityId.toLong())
                    .location_country(SpiDepsApi.getLocationCountry())
                    .location_cityid(messageCityId.toString())
                    .build()
                    .toByteArray()
            }
        }
        val messageIdBytes: ByteArray = ByteArray(8)
        TPushManager.getInstance().sendData(msgType, data, messageIdBytes)
        val messageId = BigInteger(1, SpiDepsApi.processBytes(messageIdBytes))
        return messageId
    }

    fun initialize(context: Context) {
        // The connection listener must exist before addAllListeners runs, because
        // addConnectionRspListener silently skips a null listener.
        val appCtx = context.applicationContext
        // 新增连接状态监听
        connectionListener = PushConnStateListener(appCtx)
        // 新增登录状态监听
        SpiDepsApi.addLoginListener(this)
        PushLog.setLevel(if (SpiDepsApi.isDebug()) 3 else 8)
        // 注册所有监听
        addAllListeners()
    }

    /**
     * 1.取消登录状态监听
     * 2.移除所有消息业务监听
     * 3.移除连接状态监听
     * 4.断开TCP连接
     */
    fun start() {
        // 取消登录状态监听
        SpiDepsApi.unregisterLoginListener(this)
        // Uses fresh SPI loads to mirror addAllListeners, then drops the connection.
        removeAllListeners()
        disconnectPush()
    }


    fun startPushWith(isOffline: Boolean) {
        // A logged-out user never triggers a connection; onLoginStateChanged calls back here after
        // login.
        if (!SpiDepsApi.isLogin()) {
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }
        val connected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $connected")

        if (!connected) {
            // If the first attempt throws or yields null, one retry runs in online mode; a failure
            // of that retry is swallowed.
            runCatching {
                PushConnService.start(isOffline)
            }.getOrNull() ?: runCatching {
                PushConnService.start(false)
            }
        }
    }

    fun startPush() {
        startPushWith(false)
    }

    /**
     * 调用退出登录时调用，停止长连接
     */
    fun disconnectPush() {
        PushConnService.disconnect()
    }

    fun notifyOfflineChanged(offline: Boolean) {
        // Tells every registered OfflineListener about the mode change.
        onStartPushListeners.forEach {
            it.onOfflineChanged(offline)
        }
    }

    /**
     * Returns null when the receiver is null; otherwise it registers the receiver for the online
     * link-state action.
     */
    fun registerOnlineReceiver(receiver: BroadcastReceiver?): Unit? =
        receiver?.let {
            BroadcastUtil.registerReceiver(it, "action_link_state_online")
        }

    fun registerOfflineReceiver(receiver: BroadcastReceiver?): Unit? =
        receiver?.let {
            BroadcastUtil.registerReceiver(it, "action_link_state_offline")
        }

    fun addConnectionRspListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().addConnectionRspListener(it)
        }
    }

    fun removeConnectionRspListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().removeConnectionRspListener(it)
        }
    }

    /**
     * 添加至[dmcPushListener]和[dmcPushListenerHh]
     *
     * @param listener
     */
    fun addTypedListener(listener: TypedListener<*>?) {
        // Each listener goes to both the standard dispatcher and the Hh dispatcher, so removal
        // must also hit both.
        listener?.let {
            dmcPushListener.addListener(it)
            dmcPushListenerHh.addListener(it)
        }
    }

    /**
     * 从[dmcPushListener]和[dmcPushListenerHh]中移除
     *
     * @param listener
     */
    fun removeTypedListener(listener: TypedListener<*>?) {
        listener?.let {
            dmcPushListener.removeListener(it)
            dmcPushListenerHh.removeListener(it)
        }
    }

    fun addMsgTypeListener(listener: MsgTypeListener?) {
        listener?.let {
            commonPushListener.addListener(it)
            commonPushListenerHh.addListener(it)
        }
    }

    fun removeMsgTypeListener(listener: MsgTypeListener?) {
        listener?.let {
            commonPushListener.removeListener(it)
            commonPushListenerHh.removeListener(it)
        }
    }

    /**
     * Returns the set's add result (false for a duplicate), or Unit when the listener is null.
     */
    fun addOfflineListener(listener: OfflineListener?): Any =
        listener?.let {
            DiPushCenter.onStartPushListeners.add(it)
        } ?: Unit

    fun removeOfflineListener(listener: OfflineListener?): Any =
        listener?.let {
            DiPushCenter.onStartPushListeners.remove(it)
        } ?: Unit

    private fun registerPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // The wrapped listener is registered and kept, so unregistration removes that one.
            val wrapped = PUSH_HANDLER?.wrap(it) ?: it
            // Registering the same original listener again replaces its map entry with the newest
            // wrapped object.
            registered[it] = wrapped
            PushRecvDataManager.getInstance()
                .register(wrapped)
        }
    }

    private fun unregisterPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // Unregisters the recorded wrapped object, or the listener itself when no entry
            // exists, and only then lets the handler release the original.
            PushRecvDataManager.getInstance().unregister(registered.remove(it) ?: it)
            PUSH_HANDLER?.release(it)
        }
    }

    fun addDynamicListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLogger.getLogger().info(
                TAG,
                "添加DiPush监听（动态注册）：${it.javaClass.name}"
            )
        }
        registerPushListener(listener)
    }

    fun removeDynamicListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            AppLogger.getLogger().info(
                TAG,
                "移除DiPush监听（动态注册）：${it.javaClass.name}"
            )
        }
        unregisterPushListener(listener)
    }

    /**
     * Order: the four built-in dispatchers, the DiPushListener providers that are also receive
     * listeners, the AbsPushRcvDataListener providers, the connection listener, and finally the
     * OfflineListener providers.
     */
    private fun addAllListeners() {
        registerPushListener(commonPushListener)
        registerPushListener(commonPushListenerHh)
        registerPushListener(dmcPushListener)
        registerPushListener(dmcPushListenerHh)
        // Providers that do not extend AbsPushRcvDataListener cannot be registered and are
        // skipped.
        ServiceProvider.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                AppLogger.getLogger().info(
                    TAG,
                    "添加DiPush监听（静态注册）：${
                        it.javaClass.name
                    }"
                )
                registerPushListener(it as AbsPushRcvDataListener)
            }
        }
        val oldPushListeners = ServiceProvider.load(AbsPushRcvDataListener::class.java)
        oldPushListeners.forEach {
            registerPushListener(it)
        }
        addConnectionRspListener(connectionListener)
        val onStartPushListeners = ServiceProvider.load(OfflineListener::class.java)
        onStartPushListeners.forEach {
            addOfflineListener(it)
        }

    }

    private fun removeAllListeners() {
        unregisterPushListener(commonPushListener)
        unregisterPushListener(commonPushListenerHh)
        unregisterPushListener(dmcPushListener)
        unregisterPushListener(dmcPushListenerHh)
        // The provider list is loaded again here, so the wrapped entry is found only if a loaded
        // object matches a key stored at registration; otherwise that object itself is
        // unregistered.
        ServiceProvider.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                AppLogger.getLogger().info(
                    TAG,
                    "移除DiPush监听（静态注册）：${
                        it.javaClass.name
                    }"
                )
                unregisterPushListener(it as AbsPushRcvDataListener)
            }
        }
        val oldPushListeners = ServiceProvider.load(AbsPushRcvDataListener::class.java)
        oldPushListeners.forEach {
            unregisterPushListener(it)
        }
        removeConnectionRspListener(connectionListener)
        val onStartPushListeners = ServiceProvider.load(OfflineListener::class.java)
        onStartPushListeners.forEach {
            removeOfflineListener(it)
        }
    }

    /**
     * 退出登录时
     */
    fun destroyConnection() {
        PushConnService.destroy()
    }

    fun resumeConnection() {
        PushConnService.resume()
    }

    fun stopConnection() {
        PushConnService.stop()
    }

    /**
     * 长连接是否已经连接上
     */
    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected
    }

    // 登录退登监听
    override fun onLoginStateChanged(isLogin: Boolean) {
        // startPush checks login and connection state again before starting anything.
        if (isLogin) {
            // 登录成功后开启长连接
            startPush()
        } else {
            // 长连接 退登时停止消息接收
            // 彻底断开
            disconnectPush()
            // Runs after disconnectPush, so the connection is first cut and then the service is
            // torn down.
            destroyConnection()
        }
    }
}
