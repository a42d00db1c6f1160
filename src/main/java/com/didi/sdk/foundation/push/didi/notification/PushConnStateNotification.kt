/*
 * Turns the push connection service's link state into a foreground notification and a matching
 * link-state broadcast. handleState maps the state code to one of three show methods. Each show
 * method first checks DiPushCenter.isConnected() and redirects to the connected or connecting path
 * when the live link disagrees with the request. The notification comes from a
 * PushNotificationProvider found in ServiceRegistry, or from the default provider when none is
 * registered. It is posted through startForeground under one fixed id, which clearNotification
 * also cancels.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ConfigApi
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.foundation.tools.NotificationUtil
import l0.ServiceRegistry

class PushConnStateNotification {

    /**
     * The provider is resolved once, on first use, so a provider registered after that is not
     * picked up.
     */
    private val _provider: PushNotificationProvider by lazy {
        ServiceRegistry.getInstance().getService(PushNotificationProvider::class.java)
            ?: DefaultPushNotificationProvider()
    }

    private fun isPerfProcessEnabled(): Boolean =
        ConfigApi.getInstance()
            .getSwitch("hhdriver_push_notification_process_perf", false).value

    companion object {
        @JvmStatic
        val notificationId = PushConnStateNotification::class.java.hashCode()
        private const val TAG = "PushNotification -> "

        @JvmStatic
        fun clearNotification() {
            NotificationUtil.cancelNotification(notificationId)
        }
    }

    // state: 1 connected, 0 connecting, -1 offline
    fun handleState(state: Int, pushConnService: Service) {
        // Any code other than 1, 0 or -1 is treated as connecting; for example, 2 shows the
        // connecting notification.
        when (state) {
            1 -> showConnectedNotification(pushConnService)
            0 -> showConnectingNotification(pushConnService)
            -1 -> showDisconnectedNotification(pushConnService)
            else -> showConnectingNotification(pushConnService)
        }
    }

    private fun showConnectingNotification(pushConnService: Service) {
        // The live link wins over the requested state, so a connecting request while already
        // connected shows the connected notification and sends the online broadcast instead.
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(pushConnService)
            return
        }
        val notification = _provider.connectingNotification
        if (notification != null) {
            try {
                startForegroundSafely(pushConnService, notification, "showConnectingNotification")
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showConnectingNotification." + e.localizedMessage)
            }
        }
        // This is sent even when the provider returned null or startForeground failed, so
        // listeners learn the state regardless of the notification.
        sendOfflineBroadcast()
    }

    private fun showConnectedNotification(pushConnService: Service) {
        // This mirrors the check in showConnectingNotification: a connected request while the link
        // is down falls back to connecting and the offline broadcast.
        if (!DiPushCenter.isConnected()) {
            showConnectingNotification(pushConnService)
            return
        }
        val notification = _provider.connectedNotification
        if (notification != null) {
            try {
                startForegroundSafely(pushConnService, notification, "showConnectedNotification")
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showConnectedNotification." + e.localizedMessage)
            }
        }
        sendOnlineBroadcast()
    }

    private fun showDisconnectedNotification(pushConnService: Service) {
        if (DiPushCenter.isConnected()) {
            showConnectedNotification(pushConnService)
            return
        }
        val notification = _provider.disconnectedNotification
        if (notification != null) {
            try {
                startForegroundSafely(pushConnService, notification, "showDisconnectedNotification")
            } catch (e: Exception) {
                OmegaTracker.getInstance().trackError("PushConnStateNotification", e)
                SpiDepsApi.logError(TAG, "Failed to showDisconnectedNotification." + e.localizedMessage)
            }
        }
        sendOfflineBroadcast()
    }

    private fun startForegroundSafely(pushConnService: Service, notification: Notification, src: String) {
        SpiDepsApi.logInfo(TAG, "$src: startForeground")
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                // On API 34 and above the service type is passed explicitly, with data sync as the
                // base; location, microphone and camera are added only for permissions currently
                // granted.
                var foregroundServiceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                if (ContextCompat.checkSelfPermission(pushConnService.application, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    foregroundServiceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                }
                if (ContextCompat.checkSelfPermission(pushConnService.application, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    foregroundServiceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                }
                if (ContextCompat.checkSelfPermission(pushConnService.application, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    foregroundServiceType = foregroundServiceType or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                }
                // Reusing notificationId replaces whichever state notification is already showing
                // rather than adding a second one.
                pushConnService.startForeground(notificationId, notification, foregroundServiceType)
            } else {
                pushConnService.startForeground(notificationId, notification)
            }
        } catch (ex: Exception) {
            // Failures are logged and swallowed here, so callers go on to send their broadcast.
            AppLogger.l().warn(TAG, "$src: startForeground exception = $ex")
        }
    }

    private fun sendOnlineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_online")
    }

    private fun sendOfflineBroadcast() {
        BroadcastUtil.sendBroadcast("action_link_state_offline")
    }
}
