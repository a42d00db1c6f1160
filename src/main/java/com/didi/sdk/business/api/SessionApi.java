package com.didi.sdk.business.api;

/** The driver's work session. */
public interface SessionApi {
    interface Session {
        /** Told when the session turns active or inactive. */
        interface StateListener {
            /**
             * Gets the new state, true for active.
             */
            void onStateChanged(boolean active);
        }

        boolean isActive();

        void addStateListener(StateListener listener);
    }
}
