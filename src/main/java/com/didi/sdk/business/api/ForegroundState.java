package com.didi.sdk.business.api;

/** The app's foreground state: 1 in front, 2 in the background. */
public interface ForegroundState {
    int FOREGROUND = 1;
    int BACKGROUND = 2;

    interface OnForegroundStateChangeListener {
        /**
         * Gets FOREGROUND or BACKGROUND, each time the app crosses between them.
         */
        void onForegroundStateChanged(int state);
    }
}
