/*
 * Works out the ROM family and version by running getprop and caches both in static fields, then
 * guides the user to the overlay and notification permission screens through dialogs from a dialog
 * service. isRom runs detection on its first call, and every isXxx check and both getters go
 * through it. The overlay dialog opens the system settings screen with REQUEST_PERMISSION_CODE and
 * stores a listener, which runs only when the host Activity forwards its result to
 * onActivityResult. A stored counter limits how many times the notification dialog is shown.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.foundation.tools.NotificationUtil;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import preference.MapSettingCallbacks;

public final class RomUtil {

    public static final String TAG = "RomUtil";
    /**
     * Null means detection has not run yet. Once romName is set, isRom only compares against it
     * and reads no more properties.
     */
    public static String romName;
    /**
     * Holds the first non-empty property value found, Build.DISPLAY for Flyme, or "unknown".
     */
    public static String romVersion;

    /**
     * isRom compares these against romName with equals, which is case-sensitive. SAMSUNG, LENOVO
     * and QIKU can only match through the fallback, where romName becomes the uppercased
     * Build.MANUFACTURER.
     */
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_QIKU = "QIKU";

    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_SAMSUNG = "SAMSUNG";
    public static final String ROM_LENOVO = "LENOVO";
    /**
     * Flyme OS
     */
    public static final String ROM_FLYME = "FLYME";

    /**
     * isRom reads miuiUiVersionNameProp, emuiVersionProp, oppoRomProp, vivoOsVersionProp and
     * smartisanVersionProp, in that order. getEmuiVersion reads emuiVersionProp.
     */
    public static final String miuiHandyModeProp = "ro.miui.has_handy_mode_sf",
            miuiRealBlurProp = "ro.miui.has_real_blur",
            miuiUiVersionCodeProp = "ro.miui.ui.version.code",
            miuiUiVersionNameProp = "ro.miui.ui.version.name",
            emuiVersionProp = "ro.build.version.emui",
            emuiApiLevelProp = "ro.build.hw_emui_api_level",
            oppoRomProp = "ro.build.version.opporom",
            vivoOsVersionAltProp = "ro.vivo.os.version",
            vivoOsVersionProp = "ro.vivo.os.version",
            vivoOsNameProp = "ro.vivo.os.name",
            vivoRomVersionProp = "ro.vivo.rom.version",
            smartisanVersionProp = "ro.smartisan.version",
            flymePublishedFallbackProp = "ro.flyme.published",
            flymePublishedProp = "ro.flyme.published",
            flymeIconProp = "persist.sys.use.flyme.icon",
            lenovoLvpVersionProp = "ro.lenovo.lvp.version",
            meizuSetupWizardFlymeProp = "ro.meizu.setupwizard.flyme",
            meizuSetupWizardFlymeAltProp = "ro.meizu.setupwizard.flyme",
            gnSvVersionProp = "ro.gn.sv.version",
            buildDisplayIdProp = "ro.build.display.id";

    public static final int propBufferSize = 1024;

    /**
     * The count is stored under this key in the notification_dialog preferences. A dialog is shown
     * only while the incremented count is at most maxPermissionRequests.
     */
    public static final String requestPermissionCountKey = "requestPermissionCount";
    public static final int maxPermissionRequests = 3;
    public interface OnSuspensionPermissionListener {
        void onResult();
    }
    /**
     * Each confirm of the overlay dialog replaces this listener. It is not cleared after it runs,
     * so a later result with the same request code calls it again.
     */
    public static OnSuspensionPermissionListener sOnSuspensionPermissionListener;
    /**
     * Passed to startActivityForResult when the overlay settings screen is opened, and matched in
     * onActivityResult.
     */
    public static final int REQUEST_PERMISSION_CODE = 0x110;

    /**
     * Created on first use in showNotificationPermissionDialog.
     */
    public static MapSettingCallbacks notificationPrefs;
    public static final String notificationDialogPrefsName = "notification_dialog";

    /**
     * Returns the first line that getprop prints for the property. It returns null if exec or
     * reading throws, or if there is no output. isRom treats null and empty alike through
     * TextUtils.isEmpty.
     */
    public static String readSystemPropSafe(String propName) {
        String line = null;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            int bufSize = 1024;
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), bufSize);
            line = input.readLine();
            input.close();
        } catch(IOException ex) {
            new StringBuilder().append("Unable to read prop ").append(propName);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    public static boolean isFlyme() {
        return isRom(ROM_FLYME);
    }

    /**
     * @return the rom version
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            // trigger romName and romVersion assignments
            isRom("");
        }

        // Detection leaves romVersion non-null in every branch: a non-empty property value,
        // Build.DISPLAY, or "unknown".
        return romVersion;
    }

    /**
     * @return the rom name
     */
    public static String getRomName() {
        if (romName == null) {
            // trigger romName and romVersion assignments
            isRom("");
        }

        return romName;
    }

    public static boolean isMiui() {
        return isRom(ROM_MIUI);
    }

    public static boolean isEmui() {
        return isRom(ROM_EMUI);
    }

    public static boolean isOppo() {
        return isRom(ROM_OPPO);
    }

    public static boolean isVivo() {
        return isRom(ROM_VIVO);
    }

    public static boolean isSmartisan() {
        return isRom(ROM_SMARTISAN);
    }

    public static boolean isQiku() {
        // "360" can only equal romName through the fallback, when the uppercased manufacturer is
        // exactly "360".
        return isRom(ROM_QIKU) || isRom("360");
    }

    /**
     * @param s rom name
     */
    public static boolean isRom(String s) {
        if (romName != null) {
            return romName.equals(s);
        }

        // Each test assigns inside its condition, so the branch that wins keeps its own value in
        // romVersion and the later properties are not read. For example, a non-empty MIUI version
        // name stops the chain at once with romName MIUI.
        if (!TextUtils.isEmpty(romVersion = readSystemPropSafe(miuiUiVersionNameProp))) {
            romName = ROM_MIUI;
        }else if (!TextUtils.isEmpty(romVersion = readSystemPropSafe(emuiVersionProp))) {
            romName = ROM_EMUI;
        }else if (!TextUtils.isEmpty(romVersion = readSystemPropSafe(oppoRomProp))) {
            romName = ROM_OPPO;
        }else if (!TextUtils.isEmpty(romVersion = readSystemPropSafe(vivoOsVersionProp))) {
            romName = ROM_VIVO;
        }else if (!TextUtils.isEmpty(romVersion = readSystemPropSafe(smartisanVersionProp))) {
            romName = ROM_SMARTISAN;
        } else {
            // Flyme is found when Build.DISPLAY contains FLYME in any letter case, and the whole
            // display string becomes the version.
            romVersion = Build.DISPLAY;
            if (romVersion.toUpperCase().contains(ROM_FLYME)) {
                romName = ROM_FLYME;
            } else {
                romVersion = "unknown";
                // Any other build takes the uppercased manufacturer as its name and "unknown" as
                // its version.
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }
        return romName.equals(s);
    }

    /**
     * @param context ctx
     */
    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Only REQUEST_PERMISSION_CODE triggers the listener. resultCode and data are not read, so the
     * listener runs however the settings screen was left, and callers can check again with
     * canDrawOverlays.
     */
    public static void onActivityResult(Context context,int requestCode,int resultCode,@Nullable Intent data) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (sOnSuspensionPermissionListener != null) {
                sOnSuspensionPermissionListener.onResult();
            }
        }
    }

    /**
     * shows a dialog leading to the overlay permission settings
     * @param context context
     * @param title dialog title
     * @param guideNotification show notification guide after the overlay dialog is cancelled
     * @param onSuspensionPermissionListener OnSuspensionPermissionListener
     */
    public static void showOverlayPermissionDialog(final Context context,String title,final boolean guideNotification,OnSuspensionPermissionListener onSuspensionPermissionListener) {
        // The driver id goes into both tracking maps. Operation 1 goes with the settings button
        // and operation 2 with the cancel button.
        long id = com.didi.sdk.business.api.DriverInfoManager.getDriverInfo().getId();
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("operation", 1);
        params1.put("driver_id", id);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("operation", 2);
        params2.put("driver_id", id);

        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder().setTitle(title)
                .setType(1).setShowTrackEvent(new DialogServiceProvider.DialogInfo.TrackEvent("gulf_d_x_xuanfuchuangshouquan_tanchuang_sw"))
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setButtonType(2).setText(context.getString(R.string.cancel_txt))
                        .setClickTrackEvent(new DialogServiceProvider.DialogInfo.TrackEvent("gulf_d_x_xuanfuchuangshouquan_tanchuang_ck").setParams(params2))
                        .build()).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setButtonType(1)
                        .setText(context.getString(R.string.hh_main_go_to_settings_page)).setHighlight(true).setClickTrackEvent(new DialogServiceProvider.DialogInfo.TrackEvent("gulf_d_x_xuanfuchuangshouquan_tanchuang_ck").setParams(params1)).build()).build();

        com.didi.sdk.business.api.DialogServiceManager.getInstance().showResultDialog(context, dialogInfo, new DialogServiceProvider.OnDialogResultListener<BaseNetResponse>() {
            @Override
            public void onConfirm(String s, BaseNetResponse baseNetResponse, String key) {
                // The intent targets this app's own package. It is started with
                // startActivityForResult on the context cast to Activity, so context must be an
                // Activity.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                ((Activity) context).startActivityForResult(intent, REQUEST_PERMISSION_CODE);
                // The listener is stored right after the launch. The result only comes back later
                // through onActivityResult, so it is in place by then.
                sOnSuspensionPermissionListener = onSuspensionPermissionListener;
            }

            @Override
            public void onCancel(String s, BaseNetResponse baseNetResponse, String key) {
                // When guideNotification is set, cancelling moves on to the notification dialog,
                // which still applies its own checks and limit.
                if (guideNotification) {
                    requestNotificationPermission(context);
                }
            }
        });
    }

    /**
     * calling function showNotificationPermissionDialog if needed
     *
     * @param context context
     */
    public static void requestNotificationPermission(Context context) {
        // Delegates with no checks of its own; every condition is tested in
        // showNotificationPermissionDialog.
        showNotificationPermissionDialog(context);
    }

    public static void showNotificationPermissionDialog(final Context context) {
        // If notifications are already enabled or the guide is turned off, the method returns
        // early and leaves the counter as it is.
        if (NotificationUtil.isNotificationEnabled(context) || NotificationUtil.isNotificationGuideDisabled()) {
            return;
        }
        if (notificationPrefs == null) {
            notificationPrefs = MapSettingCallbacks.getInstance(notificationDialogPrefsName);
        }
        // The count is saved before the dialog is shown, so a showing counts whatever the user
        // picks. A stored 2 becomes 3, which is saved and the dialog shown; a stored 3 becomes 4
        // and the method returns with 3 still stored. Nothing here resets the count, so at most
        // three dialogs appear.
        int requestPermissionCount = notificationPrefs.getInt(requestPermissionCountKey, 0) + 1;
        if (requestPermissionCount <= maxPermissionRequests) {
            notificationPrefs.putInt(requestPermissionCountKey, requestPermissionCount);
        } else {
            return;
        }
        // Each button's key is set to its own text. The click listener tells the buttons apart by
        // comparing btnText with the localized "open" string.
        DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo.Builder().setTitle(context.getString(R.string.hh_main_main_dialog_title, com.didi.sdk.business.api.AppInfoManager.getInstance().getAppName()))
                .setContent(context.getString(R.string.hh_main_main_dialog_content)).addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                        .setText(context.getString(R.string.hh_main_main_dialog_next_time))
                        .setKey(context.getString(R.string.hh_main_main_dialog_next_time)).setButtonType(2).setHighlight(false).build())
                .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setText(context.getString(R.string.hh_main_main_dialog_open))
                        .setKey(context.getString(R.string.hh_main_main_dialog_open)).setButtonType(1).setHighlight(true).build()).build();

        com.didi.sdk.business.api.DialogServiceManager.getInstance().showDialog(context, dialogInfo, new DialogServiceProvider.OnButtonClickListener() {
            @Override
            public void onClick(int btnType, int type, String btnText) {
                // Only the open button does anything here; any other click just ends with the
                // dialog's own handling.
                if (context.getString(R.string.hh_main_main_dialog_open).equals(btnText)) {
                    Intent intent = new Intent();
                    //这里面的动作常量的意思就是，直接跳转到我们应用所对应的通知页面
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    //存入参数，对应的是我们应用的包名
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE,context.getApplicationContext().getPackageName());
                    context.startActivity(intent);
                }
            }
        });
    }
    /*
     * 读取手机属性的
     */
    public static String readSystemProp(String propName) {
        // Does the same getprop read as readSystemPropSafe and returns null if exec or reading
        // throws.
        String line = null;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            int bufSize = 1024;
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), bufSize);
            line = input.readLine();
            input.close();
        } catch(IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * Emui get Emui version
     * @return double  defalt is 4
     */
    public static double getEmuiVersion() {
        // Returns 4 when reading or parsing throws, for example when the property is null or
        // empty, or the text after the first underscore is not a number. A value such as "X_9.1"
        // parses to 9.1, and a value with no underscore is parsed whole, because indexOf returns
        // -1 and the substring starts at 0.
        double EmuiVersion = 4;
        try {
            String emuiVersion = readSystemProp(emuiVersionProp);
            String version = emuiVersion.substring(emuiVersion.indexOf("_") + 1);
            EmuiVersion = Double.parseDouble(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return EmuiVersion;
    }
}
