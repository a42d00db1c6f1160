/*
 * Tests the notification prompts at API 33 with notifications switched off in the shadow
 * NotificationManager. RomUtil's guide dialog is shown at most three times, and its positive
 * button opens the app notification settings. NotificationPermissionManager asks for
 * POST_NOTIFICATIONS only when the gray toggle is in the toggle file, and a denial stores a time
 * that stops the next ask. The toggle file's system property is cleared after each test.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.permission.SystemPermissionChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Permission prompts: the notification guide at most three times, the system ask once a month. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class PermissionPromptTest {

    @After
    public void noToggles() {
        System.clearProperty("apollo.file");
    }

    private static void notificationsOff() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Both tests start from this precondition of disabled notifications.
        shadowOf(nm).setNotificationsEnabled(false);
    }

    @Test
    public void notificationGuideAtMostThreeTimesAndOpensSettings() {
        notificationsOff();
        BaseRawActivity activity = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        // Four calls produce only three shown dialogs; the fourth is not shown.
        for (int i = 0; i < 4; i++) {
            RomUtil.showNotificationPermissionDialog(activity);
        }
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void systemAskOnlyWithGraySwitchAndNotAgainAfterADenial() throws Exception {
        notificationsOff();
        BaseRawActivity activity = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        // With no toggle file, no permission request is made.
        NotificationPermissionManager.requestNotificationPermission();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        File file = new File(activity.getFilesDir(), "apollo.json");
        Files.write(file.toPath(), "{\"hh_notification_permission_gray\":{}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("apollo.file", file.getPath());
        NotificationPermissionManager.requestNotificationPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] names = {Manifest.permission.POST_NOTIFICATIONS};
        // Feeding a denied result for the request code used here into the checker's fragment
        // stores notification_local_time in the permission_storage_control preferences.
        SystemPermissionChecker.CheckFragment.Companion.get(activity)
                .onRequestPermissionsResult(0x201, names, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.getSharedPreferences("permission_storage_control", Context.MODE_PRIVATE)
                .getLong("notification_local_time", 0) > 0);

        // The toggle is still present and the activity is fresh, so the stored denial time is what
        // keeps the request from being made again.
        BaseRawActivity next = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        NotificationPermissionManager.requestNotificationPermission();
        assertNull(shadowOf(next).getLastRequestedPermission());
    }
}
