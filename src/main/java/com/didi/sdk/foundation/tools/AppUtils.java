/*
 * Stateless Android helpers covering device and storage checks, dialogs and text styling, unit
 * conversion and rounding, process lookup, APK installation and AES decryption of hex strings.
 * Most methods take the application context from AppEnvironment instead of a Context parameter.
 * Several helpers chain together: aesDecryptHex decodes hex and then calls aesDecrypt, and
 * getDcimSize walks getDirSize and getFileSize before formatting with formatFileSize. installApk
 * goes through checkInstallPermission to openUnknownAppSourcesSettings, and isMainProcess relies
 * on getProcessName. The one value this code writes and reuses across calls is the lazily loaded
 * number typeface.
 */
package com.didi.sdk.foundation.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.SystemApiWrapper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.peltelin.driver.util.SystemUtil;

public final class AppUtils {

    public static final String TAG = "AppUtils";
    /**
     * Its bytes serve as the CBC initialisation vector in aesDecrypt, so it must stay 16
     * characters long, one AES block.
     */
    public static final String VIPARA = "0102030405060708";

    public static int sCallCount = 0;

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * A missing LOCATION_MODE setting reads as off; any other mode, whatever its accuracy level,
     * counts as enabled.
     */
    public static boolean isLocationEnabled() {
        int state = Settings.Secure.getInt(
                AppEnvironment.getAppContext().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
        );
        return state != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Builds a dialog with a single auto-dismissing button carrying a fixed label, then hands it
     * to AppEnvironment to show on the given context.
     */
    public static void showDialog(Context context, String title, String message) {
        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title)
                .setMessage(message)
                .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText("我知道了")
                        .setAutoDismiss(true)
                        .setType(2)
                        .build())
                .build();
        AppEnvironment.showDialog(context, dialogInfo);
    }

    /**
     * Computes distanceOrZoom * longitude divided by (cos(latitude in radians) *
     * EARTH_CIRCUMFERENCE_M / 180), then rounds to four decimals by formatting and parsing back,
     * so 1.23456789 becomes 1.2346. If the formatted text cannot be parsed, for instance under a
     * locale whose decimal separator is a comma, the unrounded value is returned.
     */
    public static double getMetersPerPixel(float distanceOrZoom, double longitude, double latitude) {
        double d = distanceOrZoom * longitude
                / (Math.cos(latitude * Math.PI / HALF_CIRCLE_DEGREES) * EARTH_CIRCUMFERENCE_M / HALF_CIRCLE_DEGREES);
        try {
            DecimalFormat df = new DecimalFormat("#.0000");
            return Double.valueOf(df.format(d));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Creates the directory and any missing parents on demand. The returned absolute path ends
     * with a separator so callers can append a file name directly, and it is returned whether or
     * not mkdirs succeeded.
     */
    public static String ensureDir(@NonNull String path) {
        // 如果升级目录不存在则创建
        new StringBuilder().append("upgrade dir ").append(path);
        File upgradeDir = new File(path);
        if (!upgradeDir.exists()) {
            upgradeDir.mkdirs();
        }
        return upgradeDir.getAbsolutePath() + File.separator;
    }

    public static int dp2px(float dpValue) {
        return dp2px(AppEnvironment.getAppContext().getApplicationContext(), dpValue);
    }

    public static final String NUMBER_FONT_PATH = "fonts/BarlowSemiCondensed-Medium.ttf";
    /**
     * Filled lazily by getNumberTypeface and reused afterwards; it stays null while loading fails,
     * so each later call retries.
     */
    public static Typeface numberTypeface;

    public final static int DEF_SCALE = 2;
    public final static int SPARE_LIMIT = 21;
    public static final int KILOBYTE = 1024;
    public static final int BLOCK_SIZE = 16;
    public static final int KEY_SIZE_BITS = 128;
    public static final double EARTH_CIRCUMFERENCE_M = 2.003750834E07;
    public static final float ROUNDING_OFFSET = 0.5f;
    public static final int HALF_CIRCLE_DEGREES = 180;
    public static final double EPSILON = 1.0E-7d;
    public static final int MIN_FREE_STORAGE_MB = 20;
    public static final int THOUSAND = 1000;
    public static int sRequestCode;

    /**
     * Sums file sizes recursively through subdirectories. listFiles returns null for a
     * non-directory or unreadable path, and that case, like an empty directory, contributes 0.
     */
    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file == null || !file.exists()) {
                    continue;
                }
                if (file.isDirectory()) {
                    size += getDirSize(file);

                } else {
                    size += getFileSize(file);
                }
            }
        }
        return size;
    }

    /**
     * Picks a unit by 1024-based thresholds and formats to two decimals, so 1536 gives "1.50KB"
     * and 500 gives "500.00B". Only exactly 0 yields the bare "0B".
     */
    public static String formatFileSize(long length) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "0B";
        if (length == 0L) {
            fileSizeString = "0B";
        } else if (length < 1024L) {
            fileSizeString = df.format((double) length) + "B";
        } else if (length < 1048576L) {
            fileSizeString = df.format((double) length / 1024.0D) + "KB";
        } else if (length < 1073741824L) {
            fileSizeString = df.format((double) length / (1024.0D * 1024.0D)) + "MB";
        } else {
            fileSizeString = df.format((double) length / (1024.0D * 1024.0D * 1024.0D)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Mounted, still checking and read-only mounts all count as available. Any throwable is logged
     * and reported as not mounted.
     */
    public static boolean isSdCardMounted() {
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equalsIgnoreCase(state) || Environment.MEDIA_CHECKING.equalsIgnoreCase(
                    state) || "mounted_ro".equalsIgnoreCase(state)) {
                return true;
            }
        } catch (Throwable e) {
            AppEnvironment.logError(Log.getStackTraceString(e));
            return false;
        }
        return false;
    }

    public static boolean isNotSimplePassword(String password) {
        // Rejects only the two literal sequences shown; every other string, including null,
        // passes.
        return !"123456".equals(password) && !"654321".equals(password);
    }

    /**
     * 将16进制的字符串转换为byte[]
     */
    public static byte[] hexStringToBytes(String string) {
        // Each pair of hex digits becomes one byte, high digit times 16 plus low digit, so "1f"
        // gives 31. An empty string returns null, and an odd trailing character is dropped because
        // the length is halved with integer division.
        if (string.length() < 1) {
            return null;
        }
        byte[] bytes = new byte[string.length() / 2];
        for (int i = 0; i < string.length() / 2; i++) {
            bytes[i] = (byte) (Integer.parseInt(string.substring(2 * i, 2 * i + 1), 16) * 16
                    + Integer.parseInt(string.substring(2 * i + 1, 2 * i + 2), 16));
        }
        return bytes;
    }

    public static final boolean isHttpUrl(String url) {
        boolean ret = false;
        if (TextUtil.isEmpty(url)) {
            ret = false;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            ret = true;
        }
        return ret;
    }

    public static void showDialogTitleOnly(Context context, String title) {
        showDialog(context, title, null);
    }

    public static final Drawable getDrawableById(int id) {
        return ContextCompat.getDrawable(AppEnvironment.getAppContext(), id);
    }

    /**
     * 防止调用 canDrawOverlays是做 系统版本处理
     */
    public static boolean canDrawOverlaysCompat() {
        // canDrawOverlays exists only from API 23, so older versions are treated as already
        // allowed.
        boolean canDrawOverlays = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlays = AppUtils.hasOverlayPermission();
        }
        return canDrawOverlays;
    }

    public static void showTopDialog(String title) {
        Context topContext = AppEnvironment.getTopContext();
        showDialogTitleOnly(topContext, title);
    }

    /**
     * Requires strictly more than MIN_FREE_STORAGE_MB free on external storage. With 4096-byte
     * blocks and 10000 available blocks that is 40960000 / 1048576 = 39 MB by integer division, so
     * the result is true.
     */
    public static boolean hasEnoughStorage() {
        if (!isSdCardMounted()) {
            return false;
        }
        boolean hasStorage = false;
        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        long availableMb = (blocks * blockSize) / (KILOBYTE * KILOBYTE);
        if (availableMb > MIN_FREE_STORAGE_MB) {
            hasStorage = true;
        }
        return hasStorage;
    }

    public static String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) SystemApiWrapper.getSystemService(
                AppEnvironment.getAppContext(),
                Context.TELEPHONY_SERVICE
        );
        // A null operator is turned into an empty string so callers never receive null.
        String simCard = tm.getSimOperator();
        if (simCard == null) {
            simCard = "";
        }
        return simCard;
    }

    /**
     * 获取数字字体
     */
    public static Typeface getNumberTypeface() {
        // Loads the font from assets on first use and caches it; a failure is logged and null is
        // returned.
        if (TextUtil.isEmpty(NUMBER_FONT_PATH)) {
            return null;
        }
        if (numberTypeface == null) {
            try {
                numberTypeface = Typeface.createFromAsset(AppEnvironment.getAppContext().getAssets(),
                        NUMBER_FONT_PATH);
            } catch (Exception e) {
                AppEnvironment.logException("Failed to load number font. ", e);
            }
        }
        return numberTypeface;
    }

    /**
     * 获得磁盘的可用空间
     */
    public static String getDiskAvailableSize() {
        // Runs the df command and keeps the largest value in the fourth column of each line. M
        // values are taken as they are, G values are multiplied by 1000 and K values are skipped,
        // so a line whose fourth field is "14.5G" yields "14500.0M". An IOException leaves the
        // result null.
        String size = null;
        InputStream inputStream = null;
        try {
            List<String> processList = new ArrayList<String>();
            Process process = Runtime.getRuntime().exec("df");
            inputStream = process.getInputStream();
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            int availableSize = inputStream.available();
            while (true) {
                String inline = dataInputStream.readLine();
                if (inline == null) {
                    break;
                }
                processList.add(inline);
            }
            // 获取最大的内部存储的一组
            float maxSize = 0;
            for (String strLine : processList) {
                // Collapsing runs of spaces into '#' lets split yield one entry per column,
                // however widely df pads its output.
                String storageFileMsg = strLine.replaceAll(" +", "#");
                String[] info = storageFileMsg.split("#");
                if (info == null) {
                    continue;
                }
                if (info.length < 4) {
                    continue;
                }
                if (info[3].endsWith("K")) {

                } else if (info[3].endsWith("M")) {
                    if (Float.valueOf(info[3].substring(0, info[3].length() - 1)) > maxSize) {
                        maxSize = Float.valueOf(info[3].substring(0, info[3].length() - 1));
                    }
                } else if (info[3].endsWith("G")) {
                    if ((Float.valueOf(info[3].substring(0, info[3].length() - 1)) * 1000) > maxSize) {
                        maxSize = (Float.valueOf(info[3].substring(0, info[3].length() - 1)) * 1000);
                    }

                }
            }
            size = maxSize + "M";
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * Each setting sits in its own try so that a failure writing automatic time, such as a missing
     * system permission, does not prevent the attempt on automatic time zone.
     */
    public static void enableAutoTime() {
        final Context context = AppEnvironment.getAppContext();
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colour only: a text size of 0 and bold false make buildStyledSpan skip the size and style
     * spans.
     */
    public static SpannableString buildColorSpan(String text, int start, int end, int color) {
        return buildStyledSpan(text, start, end, color, 0.0f, false);
    }

    /**
     * get local ip address
     */
    public static String getLocalIpAddress() {
        // Returns the first address that is neither loopback nor link-local, scanning interfaces
        // and their addresses in enumeration order; that address may be IPv4 or IPv6. The result
        // is null when nothing qualifies or enumeration throws.
        String address = null;
        try {
            for (Enumeration<NetworkInterface> networkInterfaceEnum = NetworkInterface.getNetworkInterfaces(); networkInterfaceEnum.hasMoreElements(); ) {
                NetworkInterface networkInterface = networkInterfaceEnum.nextElement();
                for (Enumeration<InetAddress> inetAddressEnum = networkInterface.getInetAddresses(); inetAddressEnum.hasMoreElements(); ) {
                    InetAddress inetAddress = inetAddressEnum.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        address = SystemApiWrapper.getHostAddress(inetAddress);
                        return address;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 获取当前进程名，取不到时通过pid查找
     */
    public static String getProcessName(Context context) {
        // Three sources are tried in turn: Application.getProcessName from API 28, reflection on
        // ActivityThread.currentProcessName before that, and finally a search of running processes
        // for this pid. Null results when all three fail.
        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try {
                Class activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
                processName = (String) method.invoke(null, new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) SystemApiWrapper.getSystemService(
                    context,
                    Context.ACTIVITY_SERVICE
            );
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The size comes from available() on a freshly opened stream. A missing file is logged and any
     * failure gives 0.
     */
    public static long getFileSize(File file) {

        long size = 0;
        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                size = fis.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            AppEnvironment.logError("AppUtils获取文件大小 文件不存在!");
        }

        return size;
    }

    /**
     * Returns everything after the last '/', so "a/b/c.apk" gives "c.apk"; with no slash,
     * lastIndexOf is -1 and the whole string comes back.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");

        return pathandname.substring(start + 1);

    }

    /**
     * Returns the formatted size of the external DCIM folder, or null when storage is not mounted
     * or the walk throws.
     */
    public static String getDcimSize() {
        String dcimDir = null;
        if (isSdCardMounted()) {
            dcimDir = Environment.getExternalStorageDirectory() + "/DCIM";
            try {
                long dcimSize = getDirSize(new File(dcimDir));
                dcimDir = formatFileSize(dcimSize);
            } catch (Exception e) {
                e.printStackTrace();
                dcimDir = null;
            }
        }
        return dcimDir;
    }

    public static String getAppName(int pid) {
        return AppEnvironment.getAppContext().getResources().getString(R.string.app_name);

    }

    public static void checkInstallPermission(Context context) {
        openUnknownAppSourcesSettings(context);
    }

    /**
     * Null or empty input encodes as "". The single-argument encode uses the platform default
     * charset.
     */
    public static String urlEncode(String str) {
        if (TextUtil.isEmpty(str)) {
            str = "";
        }
        return URLEncoder.encode(str);
    }

    /**
     * The pattern asks for one character followed by length-1 repeats of it, and that can only fit
     * if every character is the same. "aaaa" matches, "aaba" does not, and a single character
     * matches because the repeat count is 0. Null or empty gives false, and '.' does not match
     * line terminators, so text containing a newline gives false.
     */
    public static boolean isAllSameChar(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = "^.*(.)\\1{" + (str.length() - 1) + "}.*$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        boolean isSame = matcher.matches();
        return isSame;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openUnknownAppSourcesSettings(Context context) {
        // Already allowed to install packages means there is nothing to open.
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return;
        }
        String pkg = AppEnvironment.getPackageName();
        Uri packageURI = Uri.parse("package:" + pkg);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // NEW_TASK is needed because the context may not be an Activity; a failure to launch the
        // settings screen is swallowed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * apk安装
     */
    public static void installApk(@NonNull final Context ctx, @NonNull final String apkFilePath) {
        // Submits the work to Schedulers.execute. The chmod is started but not waited for, so its
        // outcome is not checked before the install intent is built.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 修改APK权限为 所有用户可读可写
                    String command = "chmod 777 " + apkFilePath;
                    Runtime runtime = Runtime.getRuntime();
                    runtime.exec(command);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                File file = new File(apkFilePath);
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                int sdkInt = Build.VERSION.SDK_INT;
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared for this package, otherwise
                // getUriForFile throws; the read grant lets the installer open the content URI.
                Uri uri1 = FileProvider.getUriForFile(AppEnvironment.getAppContext(),
                        AppEnvironment.getPackageName() + ".fileprovider", file
                );
                intent.setDataAndType(uri1, "application/vnd.android.package-archive");
                // On API 26 and later this may first open the unknown-sources settings screen, and
                // the install activity is still started immediately after.
                if (sdkInt >= 26) {
                    checkInstallPermission(ctx);
                }
                ctx.startActivity(intent);
            }
        });
    }

    public static boolean isMainProcess(Context context) {
        String packageName = SystemUtil.getPackageName(context);
        String processName = getProcessName(context);
        AppLogger.getInstance().info("AppUtils" + "processName " + processName);
        // An unknown (empty) process name is treated as the main process.
        return TextUtils.equals(packageName, processName) || TextUtils.isEmpty(processName);
    }

    /**
     * Negative decimal counts are clamped to 0 and HALF_UP rounding is applied. new
     * BigDecimal(double) keeps the exact binary value, so 2.675 is stored as 2.67499999… and
     * rounds to 2.67 at two decimals.
     */
    public static double roundDecimal(double value, int decimals) {
        if (decimals < 0) {
            decimals = 0;
        }
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(decimals, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static boolean isEqualDouble(double double1, double double2) {
        // Strict comparison against EPSILON: 0.1 + 0.2 and 0.3 differ by about 5.6e-17, so they
        // count as equal.
        if (Math.abs(double1 - double2) < EPSILON) {
            return true;
        }
        return false;
    }

    /**
     * 判断进程是否在运行
     *
     * @param proname 进程名称，多个以逗号分隔
     * @return true 在运行
     */
    public static boolean isProcessRunning(String proname) {
        // Names are split on commas without trimming, so "a, b" looks for " b". Matching ignores
        // case, and the first match returns true.
        if (TextUtil.isEmpty(proname)) {
            return false;
        }
        String[] moudleName = proname.split(",");
        Context context = AppEnvironment.getAppContext();
        ActivityManager am = (ActivityManager) SystemApiWrapper.getSystemService(context,
                Context.ACTIVITY_SERVICE
        );
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = am.getRunningAppProcesses();
        try {
            for (int i = 0; i < moudleName.length; i++) {
                for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcessInfo) {
                    if (moudleName[i].equalsIgnoreCase(procInfo.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getUpgradeDir() {
        Context context = AppEnvironment.getAppContext();
        // Resolves to the app cache directory plus "upgrade" and a trailing separator, creating
        // the folder if it is missing.
        return ensureDir(context.getCacheDir().getAbsolutePath() + File.separator + "upgrade");
    }

    /**
     * Calls an API 23 method without a version check; canDrawOverlaysCompat guards older versions.
     */
    public static boolean hasOverlayPermission() {
        Context context = AppEnvironment.getAppContext();
        return Settings.canDrawOverlays(context);
    }

    /**
     * AES/CBC/PKCS5Padding with the key string's default-charset bytes as the key and VIPARA as
     * the IV. A key that is not 16, 24 or 32 bytes, a wrong key or bad padding throws inside the
     * try, and the method then returns null. The plaintext is decoded with the default charset.
     */
    public static String aesDecrypt(byte[] encrypted, String key) {
        try {
            IvParameterSpec iv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] original = cipher.doFinal(encrypted);

            if (original != null) {
                return new String(original);
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return null;
    }

    public static String aesDecryptHex(String encryptedStr, String key) {
        // Null or empty input or key returns null before any hex decoding or cipher work.
        if (encryptedStr == null || encryptedStr.length() == 0 || key == null || key.length() == 0) {
            return null;
        }

        byte[] byteEncrypt = hexStringToBytes(encryptedStr);
        return aesDecrypt(byteEncrypt, key);
    }

    /**
     * The colour span is always applied. Size is applied only when positive, truncated to int and
     * interpreted as dip, and bold is optional. All spans share start..end with
     * exclusive-exclusive bounds, so text inserted at either edge is not styled, and bounds
     * outside the text make setSpan throw.
     */
    public static SpannableString buildStyledSpan(String text, int start, int end, int color, float textSize,
                                                  boolean isBold) {
        SpannableString span = new SpannableString(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        span.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0.0f) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) textSize, true);
            span.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            span.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    public static String getNetworkIp(NetworkInfo networkInfo) {
        String networkIp = null;
        // Wi-Fi and mobile both resolve through getLocalIpAddress; any other network type gives
        // null.
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkIp = getLocalIpAddress();
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            networkIp = getLocalIpAddress();
        }
        return networkIp;
    }

    public static int dp2px(Context context, float dpValue) {
        int result;
        try {
            float density = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds positive results to the nearest pixel: 10 dp at
            // density 2.75 gives 27.5 + 0.5, which truncates to 28. If resources cannot be read,
            // the dp value itself is returned truncated.
            result = (int) (dpValue * density + ROUNDING_OFFSET);
        } catch (Exception e) {
            result = (int) dpValue;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Decodes the raw resource as ARGB_8888 and returns null if opening or decoding throws, since
     * that exception is swallowed; the stream is closed in every case.
     */
    public static Bitmap decodeRawBitmap(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        InputStream is = null;
        Bitmap bitmap = null;

        try {
            is = AppEnvironment.getAppContext().getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception ignored) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                    is = null;
                } catch (IOException oom) {
                    oom.printStackTrace();
                }
            }
        }

        return bitmap;
    }

}
