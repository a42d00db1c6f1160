/*
 * Static helpers for UI and app plumbing: dp-to-pixel conversion with a cached screen density,
 * argument checks that throw IllegalArgumentException, system queries for power saving, screen
 * width and status bar height, identity lookups, and reading an asset or stream into text. The
 * only shared state is the cached density and the screen width override. Both are static, so they
 * apply to the whole process.
 */
package q70;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.OneLoginFacade;
import com.peltelin.driver.util.SystemServiceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import s40.DeviceInfo;

/**
 * ApplicationToolkit
 */
public class AppUtils {

    /**
     * When above 0, replaces the real display width in getScreenWidth; 0 or less means no
     * override.
     */
    public static int screenWidthOverride = 0;
    /**
     * Cached display density, 0 until first read. After that, the first context's value is kept
     * for the life of the process.
     */
    public static float density;

    public static float getDensity(Context context) {
        // Display metrics are read only while the cache is unset, so later contexts with a
        // different density still get the first value.
        if (density <= 0f) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before truncation rounds half up for positive values. For example, 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpToPx(context, dp) + 0.5);
    }

    public static float dpToPx(Context context, float dp) {
        return getDensity(context) * dp;
    }

    public static void checkNotNull(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(String.format("%s must be not null", name));
        }
    }

    public static void checkColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            throw new IllegalArgumentException("You must provide at least 1 color");
        }
    }

    public static void checkAngle(int angle) {
        // Accepts the closed range 0 to 360, so both 0 and 360 pass.
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <=360", angle));
        }
    }

    public static void checkPositive(int positiveValue, String name) {
        // Zero fails as well as negative values.
        if (positiveValue <= 0) {
            throw new IllegalArgumentException(String.format("%s must not be null", name));
        }
    }

    public static void checkNonNegative(float value, String name) {
        // Zero passes; only negative values throw.
        if (value < 0) {
            throw new IllegalArgumentException(String.format("%s %f must be positive", name, value));
        }
    }

    public static void checkSpeed(float speed) {
        // Zero throws, so speed must be strictly greater than 0.
        if (speed <= 0) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
    }

    @SuppressLint("WrongConstant")
    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) SystemServiceUtil.getSystemService(context, Context.POWER_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isPowerSaveMode(@NonNull PowerManager powerManager) {
        try {
           // Any exception thrown by the platform call is swallowed and reported as false.
           return powerManager.isPowerSaveMode();
        } catch (Exception ignore) {}
        return false;
    }

    public static int getScreenWidth(Context context) {
        return screenWidthOverride > 0 ? screenWidthOverride : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setScreenWidthOverride(int screenWidthOverride) {
        AppUtils.screenWidthOverride = screenWidthOverride;
    }

    public static String getActivityName(Context context) {
        // Non-Activity contexts, such as the application context, yield an empty string.
        return context instanceof Activity ? ((Activity) context).getLocalClassName() : "";
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();        
        //获取status_bar_height资源的ID
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when nothing matches, and in that case the result falls back to
        // 25dp converted to pixels.
        if (resourceId <= 0) {
            return dpToPxInt(context, 25f);
        }
        try {
            int hNavigationBar0 = resources.getDimensionPixelSize(resourceId);

            return hNavigationBar0 ;
        } catch (Resources.NotFoundException ex) {
            return dpToPxInt(context, 25f);
        }
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context){
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * 获取登录手机号
     *
     * @return 登录手机号
     */
    public static String getLoginPhone() {
        // Reads the phone from the login store twice. A null or empty first read gives an empty
        // string instead.
        String loginPhoneDeny = TextUtils.isEmpty(OneLoginFacade.getStoreApi().getPhone()) ? "" : OneLoginFacade.getStoreApi().getPhone();
        return loginPhoneDeny;
    }

    public static String readAssetAsString(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            // If opening fails, the stack trace is printed and readStream receives null, which
            // makes it return an empty string.
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readStream(inputStream);
    }

    public static String readStream(InputStream stream) {
        if (stream == null) {
            return "";
        }
        try {
            BufferedReader reader = new
                    BufferedReader(new InputStreamReader(stream));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Each line gets a trailing newline, so the output ends with one even if the source
            // did not. An empty stream gives an empty string.
            do {
                line = reader.readLine();
                if (line != null) {
                    sb.append(line).append("\n");
                }
            }

            while(line != null);
            reader.close();
            stream.close();

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }finally {
            try {
                // The stream is closed here on every path after the null check, and a failure to
                // close is ignored.
                stream.close();
            } catch (IOException e) {
            }
        }
    }

}
