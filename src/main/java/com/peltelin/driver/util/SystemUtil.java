/*
 * Static helpers for an Android app that cache package, channel and signature values, keep the
 * channel in a small file, show a customer-service dial dialog, read memory figures, bring the
 * app's task forward and build crash-report text. The cached values live in static volatile fields
 * that are filled lazily on first read. Nothing shown here ever clears them, so later reads return
 * the first non-empty result. saveChannelIfMissing goes on a background thread through
 * getLocalChannel to writeChannelFile, which takes its value from getChannelId. buildCrashReport
 * joins buildDeviceInfo with one formatThrowable block per throwable in the cause chain.
 */
package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import appenv.AppEnvironment;
import channel.ChannelReader;
import storage.StorageDirs;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.BusinessConfigProvider;
import com.didi.sdk.business.api.ChannelServiceProvider;
import com.didi.sdk.business.api.DialogServiceManager;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.FileSizeUtils;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

public final class SystemUtil {
    /**
     * Name of the channel file inside StorageDirs' storage directory. writeChannelFile writes it
     * and getLocalChannel reads it back.
     */
    public static final String CHANNEL_FILE_NAME = "LOCALCHANNEL";
    public static final int BYTES_PER_KB = 1024;
    /**
     * getLocalChannel reads at most this many bytes. A stored channel longer than 20 UTF-8 bytes
     * therefore comes back cut to its first 20 bytes.
     */
    public static final int CHANNEL_BUFFER_SIZE = 20;
    /**
     * The 26 lowercase letters and 10 digits, 36 characters in all. randomAlphanumeric picks each
     * output character from this set with equal chance.
     */
    public static final String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    // cache for channel id
    public static volatile String cachedChannelId;
    // cache for package info
    public static volatile PackageInfo cachedPackageInfo;
    // cache for package name
    public static volatile String cachedPackageName;
    // cache for signature hash
    public static volatile String cachedSignatureHash;
    // cache for local channel
    public static volatile String cachedLocalChannel;
    // cache for memory class
    public static volatile int cachedMemoryClass;

    /**
     * Instance field. The static dialog methods take their callback as a parameter and do not read
     * this field.
     */
    public DialogCallback callback;

    /**
     * Get or cache the package info of the current app
     */
    @Nullable
    public static PackageInfo getCachedPackageInfo(@Nullable Context context) {
        // The unlocked null check lets cached calls skip the lock, and the second check inside the
        // lock stops two threads from both querying. Because the field is volatile, other threads
        // see the stored object. If the lookup fails, or context is null while nothing is cached,
        // the exception is caught, the field stays null and this call returns null, so the next
        // call tries again.
        if (cachedPackageInfo == null) {
            synchronized (DeviceUtil.class) {
                if (cachedPackageInfo == null) {
                    try {
                        // The package name comes from getPackageName, which reads AppEnvironment
                        // and does not use this context.
                        cachedPackageInfo = context.getPackageManager()
                                .getPackageInfo(getPackageName(context), PackageManager.GET_CONFIGURATIONS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return cachedPackageInfo;
    }

    public static String getPackageName(Context context) {
        // A null or empty cache triggers a new read. If AppEnvironment returns empty, every call
        // asks again, and the context argument is never read.
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = AppEnvironment.getPackageName();
        }
        return cachedPackageName;
    }

    public interface DialogCallback {
        void onDialogAction();
    }

    /**
     * check if app with specified package name is installed
     * @param targetPackage app package name (multiple packages separated by comma)
     * @return true if any of the packages is installed
     */
    public static boolean isPackageInstalled(String targetPackage) {
        // Null or empty input returns false before PackageManager is touched.
        if (StringUtil.isEmpty(targetPackage)) {
            return false;
        }
        try {
            // Split on commas with no trimming, so "a,b" checks "a" and "b", while "a, b" checks
            // "a" and " b".
            String[] packageNames = targetPackage.split(",");
            PackageManager packageManager = HHDriverApplication.getInstance().getPackageManager();
            if (packageNames != null) {
                for (int i = 0; i < packageNames.length; i++) {
                    try {
                        // NameNotFoundException only means that name is absent, so the loop moves
                        // on to the next name. The first name that resolves returns true, and any
                        // other failure falls to the outer catch and gives false.
                        PackageInfo pInfo = packageManager
                                .getPackageInfo(packageNames[i], PackageManager.GET_ACTIVITIES);
                        if (pInfo != null) {
                            return true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static void startLauncherIfResolvable(Context ctx) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(ctx, LauncherActivity.class);
        // NEW_TASK is needed when ctx is not an Activity. RESET_TASK_IF_NEEDED resumes an existing
        // task instead of stacking a new launcher on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Checking resolveActivity first means startActivity only runs when some activity matches
        // the explicit LauncherActivity component.
        if (ctx != null
                && ctx.getPackageManager().resolveActivity(intent, 0) != null) {
            try {
                ctx.startActivity(intent);
            } catch (Exception e) {
                // A launch failure is only logged and does not reach the caller.
                StringBuilder builder = new StringBuilder();
                builder.append("");
                builder.append("bringActivityToFront Exception: " + e.toString());
                AppLogger.getInstance().info(builder.toString());
            }
        }
    }

    public static void showCustomerServiceDialog(final Context context) {
        // Same dialog with no callback.
        showCustomerServiceDialog(context, null);
    }

    public static void showCustomerServiceDialog(final Context context, final DialogCallback callback) {
        String phone = BusinessConfigProvider.getInstance().getConfig().getCustomerServicePhone();
        // The phone number configured in BusinessConfigProvider wins, and an empty one falls back
        // to the string resource. createDialIntent repeats the same rule, so the number shown and
        // the number dialed match.
        if (TextUtils.isEmpty(phone)) {
            phone = HHDriverApplication.getInstance().getBaseContext().getResources().getString(R.string.hh_main_customer_service_phone);
        }
        // Button types matter: the cancel button is type 2 and the highlighted confirm button is
        // type 1, and onClick dials only when clickType is 1.
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(context.getString(R.string.hh_main_more_pop_connect_us))
                .setContent(phone)
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(2)
                        .setText(context.getString(R.string.cancel))
                        .build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setType(1)
                        .setHighlight(true)
                        .setText(context.getString(R.string.confirm))
                        .build())
                .build();
        // The dialog is attached to the current top activity. The context parameter is used only
        // to load the strings.
        DialogServiceManager.getInstance().showDialog(BaseRawActivity.getTopActivity(),
                info, new DialogServiceProvider.OnClickListener() {
                    @Override
                    public void onClick(int clickType, int schemeType, @Nullable String key) {
                        // The callback fires for every click, cancel included, and it runs before
                        // any dial attempt.
                        if (callback != null) {
                            callback.onDialogAction();
                        }
                        try {
                            // The top activity is read again at click time because it may have
                            // changed since the dialog opened. ACTION_DIAL opens the dialer with
                            // the number filled in and does not place the call.
                            if (clickType == 1 && BaseRawActivity.getTopActivity() != null) {
                                BaseRawActivity.getTopActivity().startActivity(createDialIntent());
                            }
                        } catch (ActivityNotFoundException e) {
                            AppLogger.getInstance().info(Log.getStackTraceString(e));
                        }
                    }
                });
    }

    public static void saveChannelIfMissing() {
        // File I/O runs on a background thread. The file is written only when getLocalChannel
        // yields nothing, whether the file is missing, unreadable or empty.
        Schedulers.executeInBackground(new Runnable() {
            @Override
            public void run() {
                String localChannel = getLocalChannel();
                if (StringUtil.isEmpty(localChannel)) {
                    saveChannel();
                }
            }
        });
    }

    public static String getChannelId() {
        // Same double-checked pattern as the package info. ChannelReader gets "" as its fallback,
        // so an empty result leaves the cache empty and the next call reads again.
        if (StringUtil.isEmpty(cachedChannelId)) {
            synchronized (SystemUtil.class) {
                if (StringUtil.isEmpty(cachedChannelId)) {
                    cachedChannelId = ChannelReader.getChannel(
                            HHDriverApplication.getInstance(), "");
                }
            }
        }
        return cachedChannelId;
    }

    /**
     * Reads the channel stored in the local channel file and caches it.
     */
    public static String getLocalChannel() {
        // Once a non-empty value is cached, the file is not read again, so changes to the file
        // after the first read are not seen.
        if (!StringUtil.isEmpty(cachedLocalChannel)) {
            return cachedLocalChannel;
        }
        String dir = StorageDirs.getStorageDir().getAbsolutePath();
        FileInputStream stream = null;
        byte[] buffer = new byte[CHANNEL_BUFFER_SIZE];
        int len = 0;
        try {
            File file = new File(dir, CHANNEL_FILE_NAME);
            stream = new FileInputStream(file);
            // A single read of up to CHANNEL_BUFFER_SIZE bytes, decoded as UTF-8. For an empty
            // file, read returns -1, the String constructor throws, and the catch leaves the cache
            // as it was.
            len = stream.read(buffer);
            cachedLocalChannel = new String(buffer, 0, len, StandardCharsets.UTF_8);
            checkCachedChannel();
        } catch (Exception e) {
            // A missing file throws FileNotFoundException here, and the method then returns
            // whatever was cached before, which may be null.
            e.printStackTrace();
        } finally {
            // The stream is closed in finally whether or not the read succeeded.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignore) {
                }
            }
        }
        return cachedLocalChannel;
    }

    public static void checkCachedChannel() {
        if (StringUtil.isEmpty(cachedLocalChannel)) {
        }
    }

    public static void saveChannel() {
        writeChannelFile();
    }

    public static void writeChannelFile() {
        // The channel id is taken from getChannelId, so the file mirrors the channel read from the
        // package.
        String channelId = getChannelId();
        String dir = StorageDirs.getStorageDir().getAbsolutePath();
        FileOutputStream stream = null;
        OutputStreamWriter osw = null;
        try {
            File file = new File(dir, CHANNEL_FILE_NAME);
            // FileOutputStream truncates any existing file, so the new value replaces the old one
            // instead of being appended.
            stream = new FileOutputStream(file);
            osw = new OutputStreamWriter(stream, StandardCharsets.UTF_8);
            osw.write(channelId);
            // The flush and close push the encoded text into the stream. The finally block closes
            // the stream again to cover a failure before this point.
            osw.flush();
            osw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static Intent createDialIntent() {
        String phone = BusinessConfigProvider.getInstance().getConfig().getCustomerServicePhone();
        if (TextUtils.isEmpty(phone)) {
            phone = HHDriverApplication.getInstance().getBaseContext().getResources().getString(R.string.hh_main_customer_service_phone);
        }
        StringBuilder builder = new StringBuilder();
        // Builds a "tel:" URI, for example phone "12345" becomes "tel:12345". It uses the same
        // configured-then-resource fallback as the dialog.
        builder.append("tel:");
        builder.append(phone);
        Uri uri = Uri.parse(builder.toString());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        return intent;
    }

    /**
     * Returns this process's total PSS in kilobytes from ActivityManager.getProcessMemoryInfo. It
     * returns 0 when the service or the per-process info is missing.
     */
    public static long getAppPssMemory() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        Debug.MemoryInfo[] dms = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo debug = (dms != null && dms.length > 0) ? dms[0] : null;
        return debug == null ? 0L : debug.getTotalPss();
    }

    /**
     * Reads the same PSS figure, in kilobytes, straight from Debug for the calling process,
     * without going through ActivityManager.
     */
    public static long getTotalPss() {
        Debug.MemoryInfo dm = new Debug.MemoryInfo();
        Debug.getMemoryInfo(dm);
        return dm.getTotalPss();
    }

    /**
     * Device total RAM in bytes from ActivityManager.MemoryInfo, or 0 if the service is
     * unavailable.
     */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    /**
     * Device available RAM in bytes, or 0 if the service is unavailable.
     */
    public static long getAvailableMemory() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.availMem;
    }

    /**
     * Writes 1 to the automatic time setting and the automatic time-zone setting. Each write has
     * its own try, so a failure on the first, such as a SecurityException, does not skip the
     * second.
     */
    public static void enableAutoTime(final Context context) {
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time_zone", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null number does nothing. Unlike createDialIntent there is no fallback number,
     * and a missing dialer is only logged.
     */
    public static void dialPhone(final Context context, final String number) {
        if (StringUtil.isEmpty(number)) {
            return;
        }
        try {
            Uri uri = Uri.parse("tel:" + number);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger.getInstance().info(Log.getStackTraceString(e));
        }
    }

    /**
     * Moves the task of BaseRawActivity's current activity to the front, and MOVE_TASK_WITH_HOME
     * keeps the home screen behind it. With no current activity it logs and returns.
     */
    public static void bringAppToFront() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        Activity topActivity = BaseRawActivity.getCurrentActivity();
        if (topActivity == null) {
            AppLogger.getInstance().info("bringActivityToFront fail");
            return;
        }
        try {
            am.moveTaskToFront(topActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            AppLogger.getInstance().debug("moveTaskToFront!");
        } catch (Exception e) {
            AppLogger.getInstance().error("", e);
        }
    }

    public static void bringAppToFrontIfBackground() {
        // Passes null, which is fine here because isAppInForeground never reads its argument.
        if (!isAppInForeground(null)) {
            bringAppToFront();
        }
    }

    /**
     * Memory class is the per-app heap limit in megabytes. It is read fresh on each call, unlike
     * getCachedMemoryClass.
     */
    public static int getMemoryClass(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getMemoryClass();
    }

    public static int getCachedMemoryClass(@Nullable final Context context) {
        // Zero stands for not loaded, so a source that returns 0 is asked again on every call. The
        // context is not read.
        if (cachedMemoryClass == 0) {
            cachedMemoryClass = AppEnvironment.getMemoryClass();
        }
        return cachedMemoryClass;
    }

    public static String getCachedSignatureHash(@Nullable final Context context) {
        // A null or empty hash is fetched again from AppEnvironment. The context is not read.
        if (TextUtils.isEmpty(cachedSignatureHash)) {
            cachedSignatureHash = AppEnvironment.getSignatureHash();
        }
        return cachedSignatureHash;
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureHash(final Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(DigestUtil.digest(packageInfo.signatures[0].toCharsString()));
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // An app counts as a system app if either the system flag or the updated-system-app flag
        // is set.
        boolean result = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return result || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Sets both the target package and the explicit LauncherActivity class. NEW_TASK with
     * CLEAR_TASK wipes the existing task first. There is no resolve check, so a failed launch
     * throws to the caller, unlike startLauncherIfResolvable.
     */
    public static void startLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String launcher = AppEnvironment.getTargetPackage(context);
        intent.setPackage(launcher);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void launchIfBackground(final Context context) {
        // Foreground here means the application object's isRunningInForeground flag, not a process
        // list.
        if (!isAppInForeground(context)) {
            startLauncherIfResolvable(context);
        }
    }

    public static String randomAlphanumeric(int length) {
        // A negative length throws IllegalArgumentException, and 0 returns "". A new Random is
        // made for each call.
        if (length < 0) {
            throw new IllegalArgumentException("length < 0");
        }

        Random random = new Random();
        char[] buffer = new char[length];
        for (int i = 0; i < buffer.length; i++) {
            int index = random.nextInt(ALPHANUMERIC_CHARS.length());
            buffer[i] = ALPHANUMERIC_CHARS.charAt(index);
        }
        return new String(buffer);
    }

    /**
     * Counts as foreground only when some process has FOREGROUND importance and lists this package
     * in pkgList. A null process list counts as background.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static boolean isAppInForeground(final Context context) {
        // Delegates to the application's own state, and the context argument is ignored.
        return HHDriverApplication.getApplicationContext().isRunningInForeground();
    }

    public static int randomInRange(int max, int min) {
        Random random = new Random();
        // Both bounds are included. With max 5 and min 2, nextInt(4) gives 0 to 3, and adding 2
        // gives 2 to 5. If max is below min, the bound is not positive and nextInt throws
        // IllegalArgumentException.
        return random.nextInt((max - min) + 1) + min;
    }

    @Nullable
    public static ComponentName getTopActivity(final Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one running task, the most recent. It returns null when the list is null or
        // empty.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks != null && tasks.size() >= 1) {
            return tasks.get(0).topActivity;
        }
        return null;
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        // Returns "" rather than null when there are no tasks or no top activity, so callers can
        // compare without a null check.
        String className = "";
        if (runningTaskInfos == null || runningTaskInfos.size() <= 0) {
            return className;
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        if (runningTaskInfo != null) {
            ComponentName castName = runningTaskInfo.topActivity;
            if (castName != null) {
                className = castName.getClassName();
            }
        }
        return className;
    }

    public static byte[] reverseBytes(byte[] bytes) {
        // Reverses in place and returns the same array. With [1,2,3], n2 is 1, so only indices 0
        // and 2 swap to give [3,2,1] and the middle stays put.
        int n2 = bytes.length >> 1;
        for (int i = 0; i < n2; ++i) {
            byte tmp = bytes[i];
            bytes[i] = bytes[bytes.length - i - 1];
            bytes[bytes.length - i - 1] = tmp;
        }
        return bytes;
    }

    public static String buildCrashReport(final Context context, @Nullable final Throwable t) {
        // A null throwable yields "". Otherwise the text is device info, channel, crash time, then
        // the throwable and each cause in turn.
        if (t == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(buildDeviceInfo(context));
        builder.append("\n");
        builder.append("channel: ").append(ChannelServiceProvider.getInstance().getChannel());
        builder.append("\n");
        builder.append("crashtime: ").append(DateUtil.formatCurrentTime(""));
        builder.append("\n");
        builder.append("crashlog:").append("\n");
        builder.append(formatThrowable(t, true));
        Throwable cause = t.getCause();
        // Each cause gets a "Caused by:" header, ending when getCause returns null.
        while (cause != null) {
            builder.append(formatThrowable(cause, false));
            cause = cause.getCause();
        }
        return builder.toString();
    }

    public static String formatThrowable(@Nullable final Throwable t, boolean isPrimary) {
        if (t == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The primary throwable has no prefix. Each frame line reads Class.method(File:line), one
        // per line.
        builder.append(isPrimary ? "" : "Caused by: ");
        builder.append(t.getClass().getName()).append(": ").append(t.getLocalizedMessage()).append("\n");
        StackTraceElement[] stackTraceElements = t.getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            for (StackTraceElement ste : stackTraceElements) {
                builder.append("").append(ste.getClassName()).append(".").append(ste.getMethodName())
                        .append("(").append(ste.getFileName()).append(":")
                        .append(ste.getLineNumber()).append(")").append("\n");
            }
        }
        return builder.toString();
    }

    public static String buildDeviceInfo(final Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append("device: ").append(Build.MANUFACTURER).append(" ").append(DeviceUtil.getModel())
                .append("(").append(Build.VERSION.RELEASE).append(")").append("\n");
        // The login phone is passed through DigestUtil.digest before it is written, so the report
        // holds the digest rather than the number.
        builder.append("phone: ").append(DigestUtil.digest(
                LoginApi.getInstance().getPhone()))
                .append("\n");
        // The signature hash is appended right after the IMEI with an empty separator, so the two
        // values run together on one line.
        builder.append("imei: ").append(DeviceUtil.getImei(context)).append("")
                .append(getCachedSignatureHash(context));
        return builder.toString();
    }

    public static String getMemoryInfoReport(Context context) {
        // A null context returns "" before any system service is touched.
        if (context == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // The low-memory line prints "yes" when the system reports low memory and nothing
        // otherwise.
        builder.append("").append(mi.lowMemory ? "yes" : "").append("\n");
        builder.append("totalMem: ").append(FileSizeUtils.formatSize(mi.totalMem)).append("\n");
        builder.append("availMem: ").append(FileSizeUtils.formatSize(mi.availMem)).append("\n");
        builder.append("threshold: ").append(FileSizeUtils.formatSize(mi.threshold)).append("\n");

        int heap = am.getMemoryClass();
        // The heap figure is the memory class in megabytes, printed as a bare number.
        builder.append("appMaxHeap: ").append(heap + "").append("\n");

        Debug.MemoryInfo[] dms = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo debug = (dms != null && dms.length > 0) ? dms[0] : null;
        if (debug != null) {
            // The Debug.MemoryInfo totals are in kilobytes, so they are multiplied by 1024 before
            // formatSize. For example 2048 becomes 2097152 bytes.
            builder.append("totalPrivateDirty: ").append(FileSizeUtils.formatSize(debug.getTotalPrivateDirty() * 1024)).append("\n");
            builder.append("totalPss: ").append(FileSizeUtils.formatSize(debug.getTotalPss() * 1024)).append("\n");
            builder.append("totalSharedDirty: ").append(FileSizeUtils.formatSize(debug.getTotalSharedDirty() * 1024)).append("\n");
        }
        return builder.toString();
    }
}
