/*
 * Static helpers shared across the location SDK: process-wide flags and settings held in public
 * static fields, logging that goes to an optional installed logger and to LogHelper, checks that
 * decide whether a fix is usable (range, NaN, provider, mock, restricted box), permission queries
 * that mostly delegate to PermissionSwitchUtils according to Config.sPermissionStrategy, and
 * device and network lookups through DeviceInfoHelper. Values set through the setters live in
 * static fields, so every caller in the process sees the same values. Results of system permission
 * checks are cached in AnrCacheValueManager and reused until a call asks for a fresh check, which
 * then overwrites the cached value.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.NRCellLocation;
import com.didichuxing.omega.sdk.Omega;
import com.peltelin.driver.util.ReflectHelper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import DeviceInfo.DeviceInfoHelper;

/**
 * 工具类
 */
public class Utils {

    /**
     * Receiver for messages from logWithLcy, logToLcyLogger and logAndReport once it is installed
     * through setLcyLogger; while it is null, those calls skip it.
     */
    public interface LcyLoggerInterface {
        void log(String content);
    }

    /**
     * Starts at 1, and isDetectTypeOff reports true only after setLocateType(0);
     * getLocateType(Context) computes a separate permission mask and does not read this field.
     */
    public static int locateType = 1;

    public static boolean sInitialized;

    public static boolean logEnabled;

    /**
     * Last operator pair whose two codes were both not "0"; getMccMnc returns it in place of an
     * all-"0" result.
     */
    public static String[] lastValidMccSid;

    /**
     * Loaded lazily by isOutOfRestrictedArea on first use and then kept for the life of the
     * process.
     */
    public static ApolloProxy.RestrictLatLngArea restrictLatLngArea;

    /**
     * Set once the first sampled out-of-area event has been sent, which limits that event to one
     * per process.
     */
    public static boolean restrictAreaReported;

    public static LcyLoggerInterface sLcyLoggerInterface;
    public static boolean sIsDemoDebug;

    public static void setLocateType(int type) {
        locateType = type;
    }

    /**
     * Sends the message to the installed logger when one is set, then always to LogHelper.
     */
    public static void logWithLcy(String logTag) {
        logToLcyLogger(logTag);
        LogHelper.log(logTag);
    }

    public static void logToLcyLogger(String logTag) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.log(logTag);
        }
    }

    /**
     * Takes the same route as logWithLcy: the installed logger first when present, then
     * LogHelper.log.
     */
    public static void logAndReport(String logTag) {
        if (sLcyLoggerInterface != null) {
            sLcyLoggerInterface.log(logTag);
        }
        LogHelper.log(logTag);
    }

    public static void setInitialized(boolean init) {
        sInitialized = init;
    }

    public static void setLcyLogger(LcyLoggerInterface logger) {
        sLcyLoggerInterface = logger;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setPermissionSwitchEnabled(boolean enabled) {
        PermissionSwitchUtils.getInstance().setSwitchEnabled(enabled);
    }

    /**
     * Any parse failure returns the default, including a null string, for which Float.parseFloat
     * throws NullPointerException; the result is boxed. Example: "3.5" gives 3.5, and "abc" with
     * default 1 gives 1.0.
     */
    public static Float parseFloatOrDefault(String str, float defaultValue) {
        try {
            return Float.parseFloat(str);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Null, empty, decimal or out-of-int-range input throws inside parseInt and yields the
     * default: "42" gives 42, "4.2" gives the default.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception ex) {
            return defaultValue;
        }
    }

    /**
     * Linear map with no range check, so large inputs wrap around in int arithmetic; 60 gives 120
     * - 113 = 7, and 50 gives -13.
     */
    public static int scaleAndShift(int value) {
        return value * 2 - 113;
    }

    /**
     * Matches the provider string exactly and case-sensitively; a null provider gives false.
     */
    public static boolean isWifiOrCellLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }

        return "didi_wifi".equals(location.getProvider()) || "didi_cell".equals(location.getProvider());
    }

    public static boolean isGpsLocation(DIDILocation location) {
        if (location == null) {
            return false;
        }
        return "gps".equals(location.getProvider());
    }

    /**
     * 在定位的 extras 中记录是否使用 NTP 时间戳
     *
     * @param useNtpTimestamp 是否使用 NTP 时间戳
     */
    public static void setUseNtpTimestamp(Location location, boolean useNtpTimestamp) {
        // A null location is left alone; otherwise existing extras are reused so their other keys
        // survive, and setExtras stores the bundle in both cases, which attaches the new one when
        // there were none.
        if (null == location) {
            return;
        }
        // Any exception is swallowed, and the location keeps whatever extras it had.
        try {
            Bundle bundle;
            if (null != location.getExtras()) {
                bundle = location.getExtras();
            } else {
                bundle = new Bundle();
            }
            bundle.putBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", useNtpTimestamp);
            location.setExtras(bundle);
        } catch (Exception e) {
        }
    }

    /**
     * 读取定位 extras 中是否使用 NTP 时间戳的标记
     */
    public static boolean getUseNtpTimestamp(Location location) {
        // Missing extras, a missing key and any exception while reading all read as false.
        if (null == location || null == location.getExtras()) {
            return false;
        }
        try {
            return location.getExtras().getBoolean("com.didichuxing.bigdata.dp.locsdk.EXTRA_KEY_USE_NTP_TIMESTAMP", false);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isValidSystemLocation(Location location) {
        boolean invalid = false;
        // The checks run in order inside a do-while(false) block, so each failure can log its
        // reason and break out early. Example: (0,0) with an accuracy passes, (0,0) without one
        // fails, and (181,10) fails the upper-bound check.
        do {
            if (null == location) {
                invalid = true;
                LogHelper.log("sys loc null!");
                break;
            }

            double lon = location.getLongitude();
            double lat = location.getLatitude();
            // A fix exactly at (0,0) is accepted when it reports an accuracy; only both
            // coordinates at zero together with no accuracy is rejected.
            if ((lon == 0 && lat == 0) && !location.hasAccuracy()) {
                invalid = true;
                LogHelper.log("invalid loc: lon&lat 0, no acc.");
                break;
            }
            if (lon > 180.0 || lat > 90.0) {
                invalid = true;
                LogHelper.log("invalid loc " + "lon:lat : " + lon + ":" + lat);
                break;
            }
            if (lon < -180.0 || lat < -90.0) {
                invalid = true;
                LogHelper.log("invalid loc " + "lon:lat : " + lon + ":" + lat);
                break;
            }
            // NaN fails every comparison above, so a NaN coordinate gets past the range checks and
            // is caught only here; infinities are already caught by the range checks.
            if (Double.isNaN(lon) || Double.isNaN(lat)) {
                invalid = true;
                LogHelper.log("invalid loc " + "lon:lat : " + lon + ":" + lat);
                break;
            }

        } while (false);
        return !invalid;
    }

    /**
     * 判断Gps信号是否为Mock信号
     *
     * @param location 需要检测的定位点
     * @return true：为mock信号，false：不为mock信号
     */
    public static boolean isMockLocation(Location location) {
        // location must not be null; the flag comes straight from Location.isFromMockProvider.
        return location.isFromMockProvider();
    }

    public static boolean isAirplaneModeOn(Context mContext) {
        if (mContext == null) {
            return false;
        }

        ContentResolver cr = mContext.getContentResolver();
        // Settings.Global.getInt without a default throws when the setting is missing; that and
        // any other exception are logged and read as airplane mode off.
        try {
            boolean result = Settings.Global.getInt(cr, Settings.Global.AIRPLANE_MODE_ON) == 1;
            return result;
        } catch (Exception e) {
            LogHelper.logDebug("AIRPLANE_MODE: exceptioin 1: " + e.toString());
            return false;
        }
    }

    /**
     * Airplane mode takes precedence and yields 0 even when a cell location is passed. Otherwise
     * the result depends on the runtime class: GsmCellLocation gives 1, LteCellLocation 4 and
     * NRCellLocation 6; any other non-null subclass gives 2 as long as the platform CDMA class
     * loads, and null gives 0.
     */
    public static int getCellType(CellLocation cellLocation, Context mContext) {

        // 飞行模式下
        if (isAirplaneModeOn(mContext)) {
            return 0;
        }

        if (cellLocation != null) {
            if (cellLocation instanceof GsmCellLocation) {
                return 1;
            } else if (cellLocation instanceof LteCellLocation) {
                return 4;
            } else if (cellLocation instanceof NRCellLocation) {
                return 6;
            } else {
                try {
                    // Only tests that the CDMA class exists on the platform; the passed object is
                    // not compared with it.
                    Class.forName("android.telephony.cdma.CdmaCellLocation");
                    return 2;
                } catch (Exception e) {
                    LogHelper.logDebug(e.toString());
                }
            }
        }
        return 0;
    }

    public static int permissionMode;

    public static boolean isSystemOrAllPermissionStrategy() {
        Config.LocatePermissonStrategy sPermissionStrategy = Config.sPermissionStrategy;
        // True for the system-only strategy and for the all-permissions strategy, which also
        // counts in isAppOrAllPermissionStrategy.
        return sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_SYSTEM_PERMISSON_ALLOWED
                || sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    public static boolean isAppOrAllPermissionStrategy() {
        Config.LocatePermissonStrategy sPermissionStrategy = Config.sPermissionStrategy;
        return sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED
                || sPermissionStrategy == Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED;
    }

    /**
     * Unknown strategies fall to default and return false.
     */
    public static boolean canLocate(Context mContext) {
        boolean needLocate = true;
        // LOCATE_INGORE_PERMISSION always allows locating. For the all-permissions strategy, &&
        // short-circuits, so the system check is skipped when the app check is false.
        switch (Config.sPermissionStrategy) {
            case LOCATE_INGORE_PERMISSION: {
                needLocate = true;
                break;
            }
            case LOCATE_IF_APP_PERMISSON_ALLOWED: {
                needLocate = isAppPermissionAllowed(mContext);
                break;
            }
            case LOCATE_IF_SYSTEM_PERMISSON_ALLOWED: {
                needLocate = isSystemPermissionAllowed(mContext);
                break;
            }
            case LOCATE_IF_ALL_PERMISSION_ALLOWED: {
                needLocate = isAppPermissionAllowed(mContext) && isSystemPermissionAllowed(mContext);
                break;
            }
            default: {
                needLocate = false;
                break;
            }
        }
        return needLocate;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isSystemPermissionAllowed(Context mContext) {
        return PermissionSwitchUtils.getInstance().isSystemPermissionAllowed(mContext);
    }

    public static boolean isAppPermissionAllowed(Context context) {
        return PermissionSwitchUtils.getInstance().isAppPermissionAllowed(context);
    }

    public static boolean isMockLocationAllowed(Context context) {
        return MockLocationChecker.isMockLocationAllowed(context);
    }

    public static boolean isPermissionEnabled(Context mContext) {
        return PermissionSwitchUtils.getInstance().hasLocatePermission(mContext);
    }

    public static int getPermissionLevel(Context context) {
        return PermissionSwitchUtils.getInstance().getPermissionLevel(context);
    }

    // 获取定位权限状态
    public static int getPermissionState(Context context) {
        return PermissionSwitchUtils.getPermissionSwitch(context);
    }


    public static int getNetworkTypeCode(Context mContext) {
        String netType = DeviceInfoHelper.getNetworkType(mContext);
        // Any string other than UNKNOWN or WIFI, including null, maps to 2, because
        // equalsIgnoreCase called on the constant returns false for null.
        if ("UNKNOWN".equalsIgnoreCase(netType)) {
            return 0;
        } else if ("WIFI".equalsIgnoreCase(netType)) {
            return 1;
        }
        return 2;
    }

    /**
     * Splits the operator string into the first three digits and the remainder, with {"0","0"} as
     * the default. Example: "46001" gives {"460","01"} and is cached; "4600" is too short, stays
     * {"0","0"}, and is replaced by the cached pair when one exists.
     */
    public static String[] getMccMnc(Context mContext) {
        String mccSid = DeviceInfoHelper.getOperator(mContext);
        String[] mccMnc = new String[]{"0", "0"};
        if (!TextUtils.isEmpty(mccSid) && TextUtils.isDigitsOnly(mccSid) && mccSid.length() > 4) {
            mccMnc[0] = mccSid.substring(0, 3);
            // The whole string is digits-only, so this scan reaches the end and the second part is
            // every character after the first three.
            char[] array = mccSid.substring(3).toCharArray();
            int i = 0;
            for (; i < array.length; i++) {
                if (!Character.isDigit(array[i])) {
                    break;
                }
            }
            mccMnc[1] = mccSid.substring(3, 3 + i);
        }

        int mcc = 0;
        try {
            mcc = Integer.parseInt(mccMnc[0]);
        } catch (Exception e) {
            // NO OP
        }
        // A first part that parses to 0, such as "000", is normalised to "0". Example: "00001"
        // becomes {"0","01"}, which neither branch below changes.
        if (mcc == 0) {
            mccMnc[0] = "0";
        }

        // Only a pair with both parts not "0" is cached, and only an all-"0" pair is replaced. The
        // returned array may be the cached object itself, so a caller that writes into it changes
        // the cache.
        if (!mccMnc[0].equals("0") && !mccMnc[1].equals("0")) {
            lastValidMccSid = mccMnc;
        } else if (mccMnc[0].equals("0") && mccMnc[1].equals("0") && lastValidMccSid != null) {
            LogHelper.logDebug("try to fix mnc_sid mcc");
            mccMnc = lastValidMccSid;
        }

        return mccMnc;
    }

    public static boolean hasGpsProvider(LocationManager manager) {
        if (manager == null) {
            return false;
        }

        // Any exception from getAllProviders is logged and read as no GPS provider; a null list
        // also gives false.
        try {
            List<String> providerNames = manager.getAllProviders();
            if (providerNames == null) {
                return false;
            }
            if (providerNames.contains(LocationManager.GPS_PROVIDER)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogHelper.log("hasGpsProvider Exception" + e.getMessage());
            return false;
        }
    }

    public static boolean hasPassiveProvider(LocationManager manager) {
        if (manager == null) {
            return false;
        }

        // Unlike hasGpsProvider, an exception from getAllProviders here reaches the caller.
        List<String> providerNames = manager.getAllProviders();
        if (providerNames == null) {
            return false;
        }
        if (providerNames.contains(LocationManager.PASSIVE_PROVIDER)) {
            return true;
        }
        return false;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Uses the cache: the first result for each permission is stored and returned on later
        // calls until a forced check, such as getLocateType(Context), overwrites it.
        return checkSystemPermission(context, permission, false);
    }

    /**
     * 检查系统权限，结果会被缓存
     *
     * @param isDynamicCache 为 true 时忽略缓存，重新检查
     */
    public static int checkSystemPermission(Context context, String permission, boolean isDynamicCache) {
        // When ContextCompat throws, -1 is returned and cached; on Android -1 equals
        // PackageManager.PERMISSION_DENIED, so a failed check reads as denied.
        int ret = -1;

        // One cache entry per permission string, for example
        // "Utils_checkSystemPermission_android.permission.ACCESS_FINE_LOCATION".
        String key = "Utils_checkSystemPermission_" + permission;
        if (!isDynamicCache && AnrCacheValueManager.getInstance().contains(key)) {
            ret = AnrCacheValueManager.getInstance().getInt(key, -1);
        } else {
            try {
                ret = ContextCompat.checkSelfPermission(context, permission);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            AnrCacheValueManager.getInstance().putInt(key, ret);
        }
        return ret;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static boolean isHuaweiDevice(Context context) {
        String manufacturer = DeviceInfoHelper.getManufacturer(context);
        // Case-insensitive comparison of the manufacturer reported by DeviceInfoHelper with a
        // fixed name; a null manufacturer gives false.
        if ("Huawei".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    public static boolean isHonorDevice(Context context) {
        String manufacturer = DeviceInfoHelper.getManufacturer(context);
        if ("HONOR".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    public static boolean isPermissionAllowed(Context context) {
        // False only when the app check allows locating and the system permission is denied; when
        // the app check is false, the result is true whatever the system permission.
        if (isAppPermissionAllowed(context) && !isSystemPermissionAllowed(context)) {
            return false;
        }
        return true;
    }

    public static boolean isBackgroundLocationAllowed(Context context) {
        // Returns false when isPermissionAllowed is false. Otherwise it returns true unless
        // the API is 29 or newer (or the codename is Q), background location is denied, and the
        // device reports background restriction.
        if (!isPermissionAllowed(context)) {
            return false;
        }

        // The background permission is read through checkSelfPermission, so a result cached by an
        // earlier call may be used.
        return ((android.os.Build.VERSION.SDK_INT <= 28 && !"Q".equals(android.os.Build.VERSION.CODENAME))
                || Utils.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_DENIED)
                || !DeviceInfoHelper.isBackgroundRestricted(context);
    }


    public static void refreshPermission() {
        PermissionSwitchUtils.getInstance().refresh();
    }

    public static long getLocationElapsedMillis(Location location) {
        // Converts the fix's elapsed-realtime nanoseconds to milliseconds, so 5,000,000,000 ns
        // gives 5000 ms. With no location it returns the current time on the same clock, so values
        // from either path can be subtracted.
        if (location != null) {
            return location.getElapsedRealtimeNanos() / 1000000;
        }
        return SystemClock.elapsedRealtime();
    }

    public static float doubleToFloat(double value) {
        // Passing through the shortest decimal string removes binary widening noise:
        // floatToDouble(0.1f) gives 0.1 rather than the 0.10000000149011612 a plain cast gives,
        // and this method rounds that decimal to the nearest float.
        return new BigDecimal(String.valueOf(value)).floatValue();
    }

    public static double floatToDouble(float value) {
        return new BigDecimal(String.valueOf(value)).doubleValue();
    }

    public static LocData getMaxConfiLoc(List<LocData> list) {
        // The list must be non-empty, since list.get(0) throws otherwise; the comparison is
        // strict, so on equal confidence the earliest entry wins.
        LocData maxLoc = list.get(0);
        for (LocData data : list) {
            LogHelper.logVerbose("-getMaxConfiLoc- confi=" + data.confidence);
            if (maxLoc.confidence < data.confidence) {
                maxLoc = data;
            }
        }
        return maxLoc;
    }

    public static LocData getMaxConfiTransprobLoc(List<LocData> list) {
        // Ranks entries by confidence times transprob: 0.9*0.5 = 0.45 loses to 0.6*0.8 = 0.48. A
        // tie again keeps the earlier entry.
        LocData maxLoc = list.get(0);
        for (LocData data : list) {
            LogHelper.logVerbose("-getMaxConfiTransprobLoc- confi*transprob="
                    + data.confidence * data.transprob);
            if (maxLoc.confidence * maxLoc.transprob < data.confidence * data.transprob) {
                maxLoc = data;
            }
        }
        return maxLoc;
    }

    public static boolean isOutOfRestrictedArea(DIDILocation loc) {
        // Returns false for null, for a type other than 0, for coordinates at about (0,0) or
        // outside valid ranges, and for a fix outside the configured box while isAllow is set;
        // every other case returns true. Example: with a longitude bound of 10 to 20, a fix at
        // longitude 25 returns false.
        if (loc == null) {
            return false;
        }
        if (loc.getType() != 0) {
            return false;
        }
        // Both coordinates within 1e-7 of zero count as a zero fix.
        if (Math.abs(loc.getLongitude()) < 1e-7 && Math.abs(loc.getLatitude()) < 1e-7) {
            // 可能有问题
            return false;
        }

        if (Math.abs(loc.getLongitude()) > 180 || Math.abs(loc.getLatitude()) > 90) {
            // 此时必定有问题
            return false;
        }

        // Fetched on the first call that reaches this point; later calls reuse the stored object.
        if (null == restrictLatLngArea) {
            restrictLatLngArea = ApolloProxy.getRestrictLatLngArea();
        }

        if (restrictLatLngArea.isAllow &&
                (loc.getLongitude() < restrictLatLngArea.min_longitude
                        || loc.getLongitude() > restrictLatLngArea.max_longitude
                        || loc.getLatitude() < restrictLatLngArea.min_latitude
                        || loc.getLatitude() > restrictLatLngArea.max_latitude)) {
            // When sampling skips the event, the flag stays false, so a later out-of-box fix gets
            // another chance to be sampled and sent.
            if (!restrictAreaReported) {
                if (OmegaUtils.isSampled(restrictLatLngArea.omage_percent)) {
                    // The event carries the coordinates, accuracy, speed, source, provider and the
                    // value from SystemUtil.getIMEI().
                    Map<String, Object> params = new HashMap<>();
                    params.put("bad_lng", loc.getLongitude());
                    params.put("bad_lat", loc.getLatitude());
                    params.put("acy", loc.getAccuracy());
                    params.put("spd", loc.getSpeed());
                    params.put("src", loc.getSource());
                    params.put("provider", loc.getProvider());
                    params.put("ddfp", SystemUtil.getIMEI());
                    Omega.trackEvent("map_locsdk_restrict_latlng_area_bt", params);
                    restrictAreaReported = true;
                }
            }
            return false;
        }
        return true;
    }

    public static boolean isDrivingRecorderApp(Context context) {
        return isDrivingRecorderPackage(DeviceInfoHelper.getProcessName(context));
    }

    public static boolean isDrivingRecorderPackage(String procName) {
        // Exact match, so a sub-process name with a ":" suffix does not match.
        return "com.didi.drivingrecorder".equals(procName);
    }

    public static void saveAppVersion(Context context, String appVersion) {
        // The same string names both the preferences file and the key; apply updates the in-memory
        // value at once and writes to disk asynchronously.
        SharedPreferences preferences = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prefs_name_appversion", appVersion);
        editor.apply();
    }

    public static String getSavedAppVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("prefs_name_appversion", Context.MODE_PRIVATE);
        // Returns "" when nothing was saved or when reading fails.
        String lastAppVersion = "";
        try {
            lastAppVersion = preferences.getString("prefs_name_appversion", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastAppVersion;
    }

    //判断当前网络类型
    public static int getConnectedNetworkType(NetworkInfo networkInfo) {
        int connectivityResult = -1;
        // Returns -1 for null, unavailable or disconnected info; otherwise the raw type constant
        // from NetworkInfo.getType.
        if (networkInfo == null || !networkInfo.isAvailable() || !networkInfo.isConnected()) {
            return connectivityResult;
        }
        connectivityResult = networkInfo.getType();
        return connectivityResult;

    }

    // 获取reflect value
    public static Object getReflectValue(Context context, String method) {
        // A null context gives null; the lookup goes through the application context, and any
        // Throwable, errors included, is swallowed and also gives null.
        if (context == null) {
            return null;
        }
        try {
            return ReflectHelper.getValue(context.getApplicationContext(), method);
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean isDetectTypeOff() {
        return locateType == 0;
    }

    public static int getLocateType() {
        return locateType;
    }

    public static void logDebug(String msg) {
        LogHelper.logDebug(msg);
    }

    public static void logError(String msg) {
        LogHelper.log(msg);
    }

    /** Sub-processes (":name") are ignored for remote-only logging. */
    public static boolean isIgnoredProcess(String procName) {
        // Example: "app:push" is ignored, while "app" and null are not.
        return procName != null && procName.contains(":");
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /** Writes to the device log while logging is enabled. */
    public static void log(String msg) {
        if (logEnabled) {
            android.util.Log.d("locsdk", msg);
        }
    }

    public static boolean isValidLocation(DIDILocation location) {
        return location != null && location.isEffective();
    }

    /** Rounded to 6 decimals (about 0.1 m). */
    public static double round(double value) {
        // Math.round rounds half up to a long, and the division restores the scale: 116.3974286
        // becomes 116397428.6, then 116397429, then 116.397429.
        return Math.round(value * 1e6) / 1e6;
    }

    /** The app's own locate switch. */
    public static void setLocatePermission(boolean allowed) {
        // Makes the same call as setPermissionSwitchEnabled.
        PermissionSwitchUtils.getInstance().setSwitchEnabled(allowed);
    }

    public static boolean isLocationPermissionGranted(Context context) {
        // True when the precise or the approximate permission is granted, checked afresh on each
        // call.
        return getLocateType(context) != 0;
    }

    /** Granted location permissions, asked afresh: 1 precise, 2 approximate, 3 both, 0 none. */
    public static int getLocateType(Context context) {
        // Each check bypasses the cache and writes the fresh result back, so later
        // checkSelfPermission calls for these permissions see it. With both permissions granted,
        // 1|2 gives 3.
        if (context == null) {
            return 0;
        }
        int type = 0;
        if (checkSystemPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION, true) == PackageManager.PERMISSION_GRANTED) {
            type |= 1;
        }
        if (checkSystemPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION, true) == PackageManager.PERMISSION_GRANTED) {
            type |= 2;
        }
        return type;
    }

    /** True once a mock fix was seen. */
    public static boolean isLocationMocked(Context context) {
        return MockLocationChecker.lastMockLocation != null;
    }

    /** Back in the foreground the user may have changed permissions: ask the system again. */
    public static void onAppForeground() {
        refreshPermission();
    }


}
