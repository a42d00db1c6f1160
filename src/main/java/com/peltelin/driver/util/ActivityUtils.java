/*
 * Static helpers that check the app's and its activities' state through the system
 * ActivityManager, reached via the HHDriverApplication application context, plus one that forces a
 * Resources object back to the default font scale. No state is kept; each call reads the current
 * system state again.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.HHDriverApplication;

import java.util.List;

public final class ActivityUtils {

    /**
     * Returns true only if a process whose name equals this app's package name is reported at
     * IMPORTANCE_FOREGROUND. A process with any other name never matches, and a null service gives
     * false.
     */
    public static boolean isAppInForeground() {
        Context context = HHDriverApplication.getInstance().getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // The system can return null instead of an empty list, so null is treated as not in
            // foreground.
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 重置字体大小
     *
     * @param resources Resources
     * @return Resources
     */
    public static Resources resetFontScale(Resources resources) {
        if (resources == null) {
            return null;
        }
        try {
            Configuration configuration = resources.getConfiguration();
            // Writes back only when the scale differs, so a scale of 1.3 becomes 1 and
            // updateConfiguration applies it with the current display metrics. The same object is
            // changed in place and returned, and any exception is swallowed.
            if (null != configuration && configuration.fontScale != 1f) {
                configuration.fontScale = 1f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            // ignore
        }
        return resources;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static boolean isActivityVisible(@NonNull String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }
        Context context = HHDriverApplication.getInstance().getApplicationContext();
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // A null service gives null, which never equals activityName. An empty task list or
            // any other failure goes to the catch and yields false.
            String runningActivityName = activityManager != null
                    ? activityManager.getRunningTasks(1).get(0).topActivity.getClassName() : null;
            boolean flag = activityName.equals(runningActivityName);
            return flag;
        } catch (Exception ex) {
            AppLogger.getInstance().d("isActivityVisible exception");
            return false;
        }
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // Null counts as destroyed, so callers can use this one check before touching an activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
