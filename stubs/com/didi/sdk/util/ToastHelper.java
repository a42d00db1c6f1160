package com.didi.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's toast helper: a short Android toast.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }
}
