package com.didi.sdk.business.api;

/** The app's foreground state for listeners. */
public interface AppStateService {
    /**
     * Registered through AppStateServiceProvider or BusinessApi.addListener.
     */
    interface Listener {
        /** {@code state} is {@link ForegroundState#FOREGROUND} or {@link ForegroundState#BACKGROUND}. */
        void onStateChanged(int state);
    }
}
