/*
 * Creates Android notification channels on demand and posts notifications through one cached
 * NotificationManager. Each get method runs its ensure method, which resolves the manager from the
 * context, creates the channel once on API 26 and later, and sets a static flag. It then returns
 * the fixed ID whether or not a channel was made. isChannelDisabled and showNotification rely on
 * that shared state and do nothing useful until some ensure or get call has set the manager.
 */
package com.didi.support.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.peltelin.driver.util.SystemServiceUtil;

public class NotificationChannels {

    public static final String BUSINESS_CHANNEL_ID = "notification_channel_business";
    public static final String NEW_MESSAGE_CHANNEL_ID = "notification_channel_new_message";
    public static final String UPGRADE_DOWNLOAD_CHANNEL_ID = "notification_channel_upgrade_download";
    public static final String FOREGROUND_SERVICE_CHANNEL_ID = "notification_channel_foreground_service";
    public static final String OTHER_CHANNEL_ID = "notification_channel_other";

    /**
     * Set only after createNotificationChannel returns, so later ensure calls skip the platform
     * call; nothing in this class resets them, so a channel the user deletes is not recreated
     * during this process.
     */
    public static boolean businessCreated;
    public static boolean newMessageCreated;
    public static boolean upgradeDownloadCreated;
    public static boolean foregroundServiceCreated;
    public static boolean otherCreated;

    /**
     * Cached by ensureNotificationManager; while it is null, channel creation, the disabled check
     * and posting are all skipped.
     */
    public static NotificationManager notificationManager;

    /**
     * True only when the channel exists and the user has set its importance to none. Below API 26,
     * with no manager yet, or for an unknown ID it returns false, so call an ensure or get method
     * first.
     */
    public static boolean isChannelDisabled(String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return false;
        }

        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Returns the constant even when creation was skipped, such as below API 26 or without a
     * manager.
     */
    public static String getBusinessChannelId(Context context) {
        ensureBusinessChannel(context);
        return BUSINESS_CHANNEL_ID;
    }

    public static String getNewMessageChannelId(Context context) {
        ensureNewMessageChannel(context);
        return NEW_MESSAGE_CHANNEL_ID;
    }

    public static String getUpgradeDownloadChannelId(Context context) {
        ensureUpgradeDownloadChannel(context);
        return UPGRADE_DOWNLOAD_CHANNEL_ID;
    }

    public static String getForegroundServiceChannelId(Context context) {
        ensureForegroundServiceChannel(context);
        return FOREGROUND_SERVICE_CHANNEL_ID;
    }

    public static String getOtherChannelId(Context context) {
        ensureOtherChannel(context);
        return OTHER_CHANNEL_ID;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void ensureBusinessChannel(Context context) {
        ensureNotificationManager(context);

        // The manager is resolved before this check so showNotification still works on devices
        // below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null
                || businessCreated) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                BUSINESS_CHANNEL_ID,
                context.getString(R.string.support_notification_business),
                NotificationManager.IMPORTANCE_HIGH);

        // The platform accepts a repeat call with an existing ID and updates only name and
        // description, so the flag just saves repeated calls.
        notificationManager.createNotificationChannel(channel);

        businessCreated = true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void ensureNewMessageChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null
                || newMessageCreated) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                NEW_MESSAGE_CHANNEL_ID,
                context.getString(R.string.support_notification_new_message),
                NotificationManager.IMPORTANCE_DEFAULT);

        notificationManager.createNotificationChannel(channel);

        newMessageCreated = true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void ensureUpgradeDownloadChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null
                || upgradeDownloadCreated) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                UPGRADE_DOWNLOAD_CHANNEL_ID,
                context.getString(R.string.support_notification_upgrade_download),
                NotificationManager.IMPORTANCE_DEFAULT);

        // These are set before creation because the platform locks lights, vibration and sound
        // once the channel exists; changing them here later would not affect channels already
        // installed.
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);

        notificationManager.createNotificationChannel(channel);

        upgradeDownloadCreated = true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void ensureForegroundServiceChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null
                || foregroundServiceCreated) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                FOREGROUND_SERVICE_CHANNEL_ID,
                context.getString(R.string.support_notification_foreground_service),
                NotificationManager.IMPORTANCE_LOW);

        notificationManager.createNotificationChannel(channel);

        foregroundServiceCreated = true;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void ensureOtherChannel(Context context) {
        ensureNotificationManager(context);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null
                || otherCreated) {
            return;
        }

        NotificationChannel channel = new NotificationChannel(
                OTHER_CHANNEL_ID,
                context.getString(R.string.support_notification_other),
                NotificationManager.IMPORTANCE_LOW);

        notificationManager.createNotificationChannel(channel);

        otherCreated = true;
    }

    /**
     * Ensures no channel itself; on API 26 and later the notification must already carry one of
     * the IDs created above to be shown.
     */
    public static void showNotification(int notifyID, Notification notification) {
        if (notificationManager == null) {
            return;
        }
        notificationManager.notify(notifyID, notification);
    }

    /**
     * The first successful lookup is kept; contexts passed on later calls are ignored.
     */
    public static void ensureNotificationManager(Context context) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) SystemServiceUtil.getSystemService(
                    context, Context.NOTIFICATION_SERVICE);
        }
    }
}
