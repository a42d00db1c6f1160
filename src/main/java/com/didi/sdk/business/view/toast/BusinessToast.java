package com.didi.sdk.business.view.toast;

import com.didi.sdk.business.api.ToastHelper2;

/** The business toast under this name: see {@link ToastHelper2}. */
public final class BusinessToast {
    private BusinessToast() {
    }

    public static void show(int resId) {
        // Forwards the resource id unchanged to ToastHelper2.
        ToastHelper2.getInstance().showToast(resId);
    }
}
