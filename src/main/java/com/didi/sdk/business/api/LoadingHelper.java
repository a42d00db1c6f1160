package com.didi.sdk.business.api;

/** Whether the app's loading indicator is up: shown while a blocking request runs. */
public final class LoadingHelper {
    private static final LoadingHelper INSTANCE = new LoadingHelper();
    /**
     * Only a flag, nothing is drawn here; volatile so show and dismiss from any thread are seen by
     * readers.
     */
    private volatile boolean showing;

    private LoadingHelper() {
    }

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void show() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }

    /**
     * Same as dismiss.
     */
    public void hideLoading() {
        dismiss();
    }

    public boolean isShowing() {
        return showing;
    }
}
