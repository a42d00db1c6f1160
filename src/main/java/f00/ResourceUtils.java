/*
 * Helpers for resources, unit conversion, screen size and orientation. The conversions and screen
 * size read the system DisplayMetrics held in a static field, while strings, colors, dimensions
 * and raw files go through ContextHolder's context. getResources and anything built on it fail
 * with a NullPointerException when that context is null.
 */
package f00;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

import androidx.annotation.StringRes;

import app.ContextHolder;

import com.peltelin.driver.util.IoUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ResourceUtils {
    /**
     * This is read once at class load from system resources, not from the app context. Since it is
     * public and not final, reassigning it changes every conversion.
     */
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static Context getContext() {
        return ContextHolder.getContext();
    }

    public static Resources getResources() {
        Context context = getContext();
        return context.getResources();
    }

    public static float getDensity() {
        return displayMetrics.density;
    }

    /**
     * 像素转dip
     *
     * @param px
     * @return
     */
    public static int pxToDp(int px) {
        // The result rounds to the nearest int: with density 2.75, 100 px gives 36.36, which
        // becomes 36.
        float density = getDensity();
        int dpValue = Math.round(px / density);
        return dpValue;
    }

    /**
     * Converts a dp value to px.
     *
     * @param dpValue the dp value
     * @return the int
     */
    public static int dpToPx(float dpValue) {
        // The cast truncates: with density 2.75, 10 dp gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    /**
     * Converts an sp value to px.
     *
     * @param spValue the sp value
     * @return the int
     */
    public static int spToPx(float spValue) {
        // Unlike dpToPx, this scales by scaledDensity, so it follows the user's font size setting,
        // and the cast truncates.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
    }

    /**
     * 获取对应id的文字
     *
     * @param id
     * @return
     */
    public static String getString(@StringRes int id) {
        return getContext().getString(id);
    }

    /**
     * 获取对应id的颜色
     *
     * @param id
     * @return
     */
    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    public static String getFormattedString(@StringRes int id, Object... args) {
        return getContext().getString(id, args);
    }

    /**
     * It returns null if opening or reading fails. The stream is closed in finally on both paths,
     * and the bytes are decoded as UTF-8.
     */
    public static String readRawResource(int assetId) {
        InputStream inputStream = null;
        String content = null;
        try {
            inputStream = getResources().openRawResource(assetId);
            content = IoUtils.readString(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        } catch (final Exception e) {
            Logger.printStackTrace(e);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return content;
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    /**
     * This returns a Surface rotation constant from the window's default display, and it needs a
     * window attached to a WindowManager.
     */
    public static int getRotation(Window window) {
        return window.getWindowManager().getDefaultDisplay().getRotation();
    }

    public static int getDimensionPixelOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Only ORIENTATION_PORTRAIT gives true, so landscape and undefined both give false.
     */
    public static boolean isPortrait(Context context) {
        boolean result = false;
        int orientationMode = getOrientation(context);
        if (orientationMode == Configuration.ORIENTATION_PORTRAIT) {
            result = true;
        }
        return result;
    }

}
