/*
 * Shows short toasts with the application context from AppContext2, by string resource or by text,
 * so no Activity is needed.
 */
package com.didi.sdk.business.view.toast;

import android.widget.Toast;

import com.didi.sdk.foundation.tools.AppContext2;

/** Short toasts of the business screens. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(int textRes) {
        Toast.makeText(AppContext2.getAppContext(), textRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence text) {
        Toast.makeText(AppContext2.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
