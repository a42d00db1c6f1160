/*
 * Makes the status bar transparent and draws content beneath it, then picks light or dark icons by
 * toggling system UI visibility flags on the decor view. makeStatusBarTransparent does the full
 * setup and then calls setLightStatusBarMode. applyStatusBarTextMode only switches icon colour,
 * and does nothing for destroyed activities. getStatusBarHeight caches the platform dimension in a
 * static field so placeholder views can be sized to match.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltelin.driver.app.HHDriverApplication;

public final class StatusBarUtils {
    /**
     * Cached height in pixels. It stays 0 until a lookup succeeds, and a failed lookup leaves it 0
     * so the next call retries.
     */
    public static int statusBarHeight;

    public static void makeStatusBarTransparent(Activity activity, boolean isTextLight) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Translucent status must be cleared and system-bar background drawing enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flag = window.getDecorView().getSystemUiVisibility();
        // ORs into the current flags rather than replacing them, so flags set elsewhere survive.
        flag |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        // ARGB with alpha 0, so the bar is fully transparent.
        window.setStatusBarColor(0x00000000);
        setLightStatusBarMode(window.getDecorView(), isTextLight);
    }

    /**
     * 为true时清除浅色状态栏标志（文字为亮色），反之设置该标志（文字为深色）
     */
    public static void setLightStatusBarMode(View decorView, boolean isTextLight) {
        if (decorView == null) {
            return;
        }
        int visible = decorView.getSystemUiVisibility();
        if (isTextLight) {
            // Layout fullscreen is set in both branches. Only the light-status-bar bit, which
            // selects dark icons, is toggled.
            visible |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            visible &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            visible |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(visible);
    }

    public static void adjustPlaceHolder(View statusBarHolder) {
        int height = StatusBarUtils.getStatusBarHeight(HHDriverApplication.getInstance());
        // Sets the height on the view's existing layout params in place, so the view must already
        // have them.
        statusBarHolder.getLayoutParams().height = height;
        statusBarHolder.setVisibility(View.VISIBLE);
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarTextMode(activity, true);
    }

    /**
     * Passes false, giving dark text, whereas setLightStatusBar passes true through
     * setStatusBarTextMode.
     */
    public static void setDarkStatusBar(Activity mActivity) {
        makeStatusBarTransparent(mActivity, false);
    }

    /**
     * 设置状态栏文字颜色
     * @param activity activity
     * @param isTextLight 为true时，设置状态栏字体和图标为亮色，反之设置为深色。
     */
    public static void setStatusBarTextMode(Activity activity, boolean isTextLight) {
        makeStatusBarTransparent(activity, isTextLight);
    }

    public static void applyStatusBarTextMode(Activity activity, boolean isTextLight) {
        if (ActivityUtils.isActivityDestroyed(activity)) {
            return;
        }
        setLightStatusBarMode(activity.getWindow().getDecorView(), isTextLight);
    }

    /**
     * 获取状态条高度，缓存之，减少reflect的消耗
     *
     * @param context 上下文
     * @return 状态条高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        if (statusBarHeight <= 0) {
            final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
            int resourceId = res.getIdentifier(STATUS_BAR_HEIGHT_RES_NAME, "dimen", "android");
            // getIdentifier returns 0 when the resource is missing, so the cache is left unset and
            // 0 is returned.
            if (resourceId > 0) {
                statusBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }
}
