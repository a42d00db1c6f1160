/*
 * A process-wide singleton that passes each new intent to the registered listeners in registration
 * order. The copy-on-write list lets a listener add or remove itself during dispatch without
 * disturbing the loop.
 */
package com.didi.sdk.business.view;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the views and pages shown over a screen that a new intent reached the screen. */
public final class ViewManager {
    public interface Listener {
        void onNewIntent(Intent intent);
    }

    private static final ViewManager INSTANCE = new ViewManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private ViewManager() {
    }

    public static ViewManager getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per intent.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatchNewIntent(Intent intent) {
        for (Listener l : listeners) {
            l.onNewIntent(intent);
        }
    }
}
