package com.didi.sdk.business.api;

/** The business toast under this name: see {@link ToastHelper2}. */
public final class BusinessToastManager {
    private BusinessToastManager() {
    }

    public static ToastHelper2 get() {
        // Returns ToastHelper2's shared instance; nothing is created here.
        return ToastHelper2.getInstance();
    }
}
