package com.didi.sdk.foundation.push.didi.connection

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import com.didi.sdk.tpush.contrl.TPushManager

/**
 * The foreground service that keeps the push long connection: start opens the link, each link
 * state is shown as the service's notification; destroy closes both.
 */
class PushConnService : Service() {

    private val notification = PushConnStateNotification()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A restart of the sticky service has a null intent, and an intent without the extra also
        // shows state 0.
        notification.handleState(intent?.getIntExtra(EXTRA_STATE, 0) ?: 0, this)
        // START_STICKY: the system restarts the service after killing it, passing a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val EXTRA_STATE = "push_conn_state"

        /** Opens the long connection; offline starts it without the link shown as online. */
        fun start(isOffline: Boolean) {
            TPushManager.getInstance().start()
            // The offline flag is reported after the link has been asked to start.
            DiPushCenter.notifyOfflineChanged(isOffline)
        }

        /** Shows a link state (1 connected, 0 connecting, -1 offline) in the service's notification. */
        fun showState(context: Context?, state: Int) {
            try {
                // A null context does nothing. startService can throw while the app is in the
                // background; the exception is only logged.
                context?.startService(Intent(context, PushConnService::class.java).putExtra(EXTRA_STATE, state))
            } catch (e: RuntimeException) {
                SpiDepsApi.logError("PushConnService", " cannot start: $e")
            }
        }

        /**
         * Same as stop: only the link closes, and the service and its notification stay.
         */
        fun disconnect() {
            TPushManager.getInstance().stop()
        }

        fun stop() {
            TPushManager.getInstance().stop()
        }

        /** Opens the link again if a driver is signed in. */
        fun resume() {
            if (SpiDepsApi.isLogin()) {
                TPushManager.getInstance().start()
            }
        }

        /** Closes the link and the service with its notification. */
        fun destroy() {
            TPushManager.getInstance().stop()
            // Without an application context, only the link and the notification are closed.
            gl0.AppContext.getAppContext()?.let {
                it.stopService(Intent(it, PushConnService::class.java))
            }
            PushConnStateNotification.clearNotification()
        }
    }
}

/**
 * Follows the long connection: each state goes to the push service's notification, and the
 * offline listeners hear whether the link is down.
 */
class PushConnStateListener(private val context: Context) : com.didi.sdk.tpush.IConnectionRspListener {
    override fun onConnectionRsp(state: Int) {
        PushConnService.showState(context, state)
        // Only state 1 counts as online; 0 and -1 are reported as offline.
        DiPushCenter.notifyOfflineChanged(state != 1)
    }
}
