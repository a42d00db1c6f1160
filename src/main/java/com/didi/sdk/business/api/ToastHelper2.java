/*
 * Shows short toasts through the application context from any thread. Text is shown directly when
 * called on the main thread and is posted to the main thread from any other. Resource ids are
 * turned into strings first, and every other entry point ends in showToast(CharSequence).
 */
package com.didi.sdk.business.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.peltelin.driver.app.HHDriverApplication;

/** Short toasts over the application context, shown on the main thread; empty texts show nothing. */
public final class ToastHelper2 {
    private static final ToastHelper2 INSTANCE = new ToastHelper2();

    private ToastHelper2() {
    }

    public static ToastHelper2 getInstance() {
        return INSTANCE;
    }

    public static ToastHelper2 get() {
        return INSTANCE;
    }

    public static ToastHelper2 instance() {
        return INSTANCE;
    }

    public void showToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = HHDriverApplication.getInstance();
        if (context == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        // Toasts must be made on a thread with a Looper, so calls from other threads post to a
        // Handler on the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * getString throws if the id is unknown; an id that resolves to empty text shows nothing.
     */
    public void showToast(int resId) {
        Context context = HHDriverApplication.getInstance();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    public void show(CharSequence text) {
        showToast(text);
    }

    public void show(int resId) {
        showToast(resId);
    }

    public void showError(int resId) {
        showToast(resId);
    }

    public void showSuccess(int resId) {
        showToast(resId);
    }
}
