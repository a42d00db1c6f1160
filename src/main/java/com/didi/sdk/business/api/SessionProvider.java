/*
 * Keeps one shared session for the app and tells registered listeners when its active flag flips.
 * The session starts inactive, and setActive stores the new state before it notifies each listener
 * on the calling thread.
 */
package com.didi.sdk.business.api;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Holds the driver's session: active while the app is in use, inactive until then. */
public final class SessionProvider {
    private static final SessionProvider INSTANCE = new SessionProvider();

    private final SimpleSession session = new SimpleSession();

    private SessionProvider() {
    }

    public static SessionProvider getInstance() {
        return INSTANCE;
    }

    public SimpleSession getSession() {
        return session;
    }

    public static final class SimpleSession implements SessionApi.Session {
        private volatile boolean active;
        /**
         * Copy-on-write set: a listener added while listeners are being notified doesn't disturb
         * the running loop, and adding the same listener twice keeps one entry.
         */
        private final Set<StateListener> listeners = new CopyOnWriteArraySet<>();

        @Override
        public boolean isActive() {
            return active;
        }

        @Override
        public void addStateListener(StateListener listener) {
            listeners.add(listener);
        }

        /** Changes the state and tells the listeners when it differs. */
        public void setActive(boolean active) {
            // Setting the current state again returns early, so listeners hear only real changes.
            if (this.active == active) {
                return;
            }
            this.active = active;
            for (StateListener l : listeners) {
                l.onStateChanged(active);
            }
        }
    }
}
