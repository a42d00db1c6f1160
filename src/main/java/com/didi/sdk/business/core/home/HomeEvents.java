package com.didi.sdk.business.core.home;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Home-page events by code (32: the listen card changed), sent to every registered listener. */
public final class HomeEvents {
    /** Receives home events. */
    public interface Listener {
        void onHomeEvent(int code);
    }

    /**
     * Copy-on-write lets a listener register or unregister during send(); the loop goes on over
     * the list as it was when it began.
     */
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private HomeEvents() {
    }

    public static void register(Listener listener) {
        // Null and repeated listeners are ignored, so each one gets a code once per send.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void send(int code) {
        for (Listener listener : LISTENERS) {
            listener.onHomeEvent(code);
        }
    }
}
