/*
 * Shows short or long toasts from a text or a string resource id, using ContextHolder's context.
 * The resource-id variants first resolve the text through ResourceUtils.getString, then delegate
 * to the text variants.
 */
package f00;

import android.widget.Toast;

import androidx.annotation.StringRes;

import app.ContextHolder;

public class ToastUtils {

    /**
     * 显示短时间的Toast
     *
     * @param toast
     */
    public static void showShortText(final String toast) {
        // Toast.makeText needs a thread with a Looper, so callers normally call this from the main
        // thread.
        Toast.makeText(ContextHolder.getContext(), toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短时间的Toast
     *
     * @param toast
     */
    public static void showShortToast(@StringRes final int toast) {
        showShortText(ResourceUtils.getString(toast));
    }

    /**
     * 显示长时间的Toast
     *
     * @param toast
     */
    public static void showLongText(final String toast) {
        Toast.makeText(ContextHolder.getContext(), toast, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示长时间的Toast
     *
     * @param toast
     */
    public static void showLongToastRes(@StringRes final int toast) {
        showLongText(ResourceUtils.getString(toast));
    }

}
