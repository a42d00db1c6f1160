package com.peltelin.driver.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.List;

/**
 * Static face of the running app. {@link #getInstance()} is the Application itself;
 * {@link #getApplicationContext()} answers questions about it (Java forbids that static name on an
 * Application subclass, so this holder is a class of its own beside {@link DriverApplication}).
 */
public final class HHDriverApplication {
    private static final HHDriverApplication INFO = new HHDriverApplication();

    private HHDriverApplication() {
    }

    /**
     * Null until DriverApplication.onCreate has run.
     */
    public static DriverApplication getInstance() {
        return DriverApplication.getInstance();
    }

    public static HHDriverApplication getApplicationContext() {
        return INFO;
    }

    public boolean isDebuggable() {
        Context context = getInstance();
        // False while the Application is not set yet.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public int getVersionCode() {
        Context context = getInstance();
        // Any failed lookup, a missing Application included, gives 0.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }

    public boolean isRunningInForeground() {
        Context context = getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process list, from a null service or a null answer, the app counts as not in the
        // foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                // Only IMPORTANCE_FOREGROUND counts. Any other importance gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
