/*
 * Shows short centered toasts with either an exclamation or a check icon, from text or from a
 * string resource. Every overload funnels into showSighToast or showConfirmToast with text; these
 * drop a null context or empty text, then hand off to the ToastHandler when passengerMode is set
 * and a handler exists, and otherwise build a custom-layout Toast with makeToast. passengerMode is
 * shared static state that also picks the layout in makeToast and the icon in getSighIcon.
 * isNetworkAvailable is a standalone connectivity check.
 */
package n8;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.nav.sdk.common.R;
import com.peltelin.driver.util.SystemServiceUtil;

import toast.ToastHandler;
import toast.ToastProvider;

/**
 * Toast 统一样式，用于替代系统Toast
 *
 */
public final class ToastUtil {

    /**
     * Fetched once at class load; if it is null, passenger mode falls back to the local toast
     * built with the passenger layout.
     */
    public static final ToastHandler provider = ToastProvider.getInstance().getToastHandler();

    public static boolean passengerMode = false;

    /**
     * 叹号样式
     */
    public static void showSighToast(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (provider != null && passengerMode) {
            provider.showSighToast(context, text, duration);
        } else {
            makeToast(context, text, getSighIcon(), duration).show();
        }
    }

    /**
     * 对钩样式
     */
    public static void showConfirmToast(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (provider != null && passengerMode) {
            provider.showConfirmToast(context, text, duration);
        } else {
            makeToast(context, text, R.drawable.nav_toast_icon_confirm, duration).show();
        }
    }

    /**
     * 叹号样式
     */
    public static void showSighToast(Context context, String text) {
        showSighToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 对钩样式
     */
    public static void showConfirmToast(Context context, String text) {
        showConfirmToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 叹号样式
     */
    public static void showSighToast(Context context, int resid) {
        // getStringRes returns null for a null context, and the empty-text check in the text
        // overload then drops the call.
        showSighToast(context, getStringRes(context, resid), Toast.LENGTH_SHORT);
    }

    /**
     * 对钩样式
     */
    public static void showConfirmToast(Context context, int resid) {
        showConfirmToast(context, getStringRes(context, resid), Toast.LENGTH_SHORT);
    }

    /**
     * 叹号样式
     */
    public static void showSighToast(Context context, int resid, int duration) {
        showSighToast(context, getStringRes(context, resid), duration);
    }

    /**
     * 对钩样式
     */
    public static void showConfirmToast(Context context, int resid, int duration) {
        showConfirmToast(context, getStringRes(context, resid), duration);
    }

    public static void setPassengerMode(boolean mode) {
        passengerMode = mode;
    }

    public static boolean isNetworkAvailable(Context application) {
        ConnectivityManager cm = (ConnectivityManager)
                SystemServiceUtil.getSystemService(application.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so both that case and a
        // not-connected network yield false.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            networkInfo.isRoaming();
            return true;
        }
        return false;
    }

    public static Toast makeToast(Context context, String text, int resid, int duration) {

        // From Android R on, the toast is built on the application context instead of the caller's
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context = context.getApplicationContext();
        }

        View view;
        if (passengerMode) {
            // With a null parent, the inflated root view gets no layout params from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.nav_toast_view_psg, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.nav_toast_view, null);
        }
        ImageView icon = view.findViewById(R.id.iv_icon);
        icon.setImageResource(resid);
        TextView textView = view.findViewById(R.id.tv_msg);
        textView.setText(text);
        textView.setContentDescription(text);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        // Puts the toast at the screen center with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static String getStringRes(Context context, int redId) {
        return context != null ? context.getResources().getString(redId) : null;
    }

    public static int getSighIcon() {
        // The confirm toast uses a single icon in both modes; only the sigh icon changes with
        // passengerMode.
        return passengerMode ? R.drawable.nav_toast_icon_sigh_psg : R.drawable.nav_toast_icon_sigh;
    }
}
