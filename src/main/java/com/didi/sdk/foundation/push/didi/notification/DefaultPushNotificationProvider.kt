/*
 * Supplies the foreground notifications for the push link's three states. Each one uses text from
 * the push manager's current status when that text is non-empty, and otherwise falls back to a
 * bundled string resource. Each getter reads the status again on every call, so a status update
 * changes the next notification that is built.
 */
package com.didi.sdk.foundation.push.didi.notification

import android.app.Notification
import push.PushManager
import push.PushStatus
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.tools.utils.TextUtil

open class DefaultPushNotificationProvider : PushNotificationProvider {

    /**
     * This is null when the manager has no status, no info or no text, and every getter then uses
     * its resource fallback.
     */
    private val statusText: PushStatus.Text?
        get() = PushManager.getInstance().status?.info?.text

    override fun getConnectedNotification(): Notification? {
        val text = statusText
        return if (!TextUtil.isEmpty(text?.connectedContent)) {
            NotificationUtil.buildNotification(text?.connectedContent!!, false)
        } else {
            NotificationUtil.buildNotificationFromRes(R.string.push_notification_connected_content, false)
        }
    }

    override fun getDisconnectedNotification(): Notification? {
        val text = statusText
        return if (!TextUtil.isEmpty(text?.offlineContent)) {
            NotificationUtil.buildNotification(text?.offlineContent!!, false)
        } else {
            NotificationUtil.buildNotificationFromRes(R.string.push_notification_offline_content, false)
        }
    }

    override fun getConnectingNotification(): Notification? {
        val text = statusText
        return if (!TextUtil.isEmpty(text?.connectingContent)) {
            NotificationUtil.buildNotification(text?.connectingContent!!, false)
        } else {
            NotificationUtil.buildNotificationFromRes(R.string.push_notification_connecting_content, false)
        }
    }
}
