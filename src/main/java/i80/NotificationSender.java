package i80;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.List;

import s80.BuilderCallback;
import s80.NotificationBuilders;

/**
 * Shows a built notification: the callback first sees whether notifications are enabled and the
 * tags of those still shown, and may change the builder; then it is posted under its tag.
 */
public class NotificationSender {
    private static final NotificationSender INSTANCE = new NotificationSender();

    public static NotificationSender getInstance() {
        return INSTANCE;
    }

    public void send(NotificationBuilders.ExtendedBuilder builder, BuilderCallback callback) {
        NotificationManager manager = (NotificationManager) gl0.AppContext.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        boolean enable = manager.areNotificationsEnabled();
        List<String> pendingIds = new ArrayList<>();
        // Tags of the notifications still on screen; an untagged one adds null.
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            pendingIds.add(shown.getTag());
        }
        if (callback != null) {
            // The callback may change the builder; it is built only after this.
            callback.onBuild(enable, builder, pendingIds);
        }
        // With notifications off nothing is posted, though the callback has still run.
        if (enable) {
            // The id is always 0, so the tag alone tells notifications apart and a repeated tag
            // replaces the old one.
            manager.notify(builder.getTag(), 0, builder.build());
        }
    }
}
