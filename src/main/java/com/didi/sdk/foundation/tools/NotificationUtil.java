/*
 * Builds and cancels notifications on the app's foreground-service channel, titled with the app's
 * label and shown with its icon, and reads whether notifications are enabled. Each method takes
 * the application context itself. Without one, builders return null and cancel does nothing, so
 * callers must handle a null notification.
 */
package com.didi.sdk.foundation.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.didi.support.notification.NotificationChannels;

/**
 * Notifications of the app's foreground-service channel: built from a text or a string resource,
 * under the app's name and icon.
 */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static Notification buildNotification(String content, boolean autoCancel) {
        Context context = gl0.AppContext.getAppContext();
        if (context == null) {
            return null;
        }
        // autoCancel true gives a notification removed on tap; false makes it ongoing, so the two
        // flags are always opposite.
        return new Notification.Builder(context, NotificationChannels.getForegroundServiceChannelId(context))
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(content)
                .setAutoCancel(autoCancel)
                .setOngoing(!autoCancel)
                .build();
    }

    public static Notification buildNotificationFromRes(int contentRes, boolean autoCancel) {
        Context context = gl0.AppContext.getAppContext();
        // The string resource is resolved first, then built like a plain text notification.
        return context == null ? null : buildNotification(context.getString(contentRes), autoCancel);
    }

    public static void cancelNotification(int id) {
        Context context = gl0.AppContext.getAppContext();
        // A missing context or notification service cancels nothing.
        NotificationManager nm = context == null ? null : context.getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled() {
        return isNotificationEnabled(gl0.AppContext.getAppContext());
    }

    /** Whether the guide to turn notifications on is switched off (remote toggle). */
    public static boolean isNotificationGuideDisabled() {
        // True only when the remote toggle allows it.
        return com.didichuxing.apollo.sdk.Apollo.getToggle("hh_notification_guide_disabled").allow();
    }
}
