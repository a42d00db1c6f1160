/*
 * Counts started activities from the application's lifecycle callbacks. A count rising from 0
 * sends FOREGROUND, and one falling back to 0 sends BACKGROUND, to every registered listener. The
 * singleton is created lazily and registers itself in its constructor, so activity starts before
 * the first getInstance call are not counted.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app goes to the background (no started screen) and back, from the
 * application's activity callbacks.
 */
public final class ForegroundStateManager extends SimpleActivityLifecycleCallbacks {
    private static volatile ForegroundStateManager instance;
    /**
     * Copy-on-write, so a listener may register or unregister during notifyState without
     * disturbing the loop; addIfAbsent keeps duplicates out.
     */
    private final CopyOnWriteArrayList<ForegroundState.OnForegroundStateChangeListener> listeners =
            new CopyOnWriteArrayList<>();
    private int started;

    private ForegroundStateManager() {
        Context context = gl0.AppContext.getAppContext();
        // Without an Application context no callbacks are registered, and listeners are never told
        // anything.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public static ForegroundStateManager getInstance() {
        if (instance == null) {
            synchronized (ForegroundStateManager.class) {
                if (instance == null) {
                    instance = new ForegroundStateManager();
                }
            }
        }
        return instance;
    }

    public void registerForegroundStateChangeListener(ForegroundState.OnForegroundStateChangeListener l) {
        listeners.addIfAbsent(l);
    }

    public void unregisterForegroundStateChangeListener(ForegroundState.OnForegroundStateChangeListener l) {
        listeners.remove(l);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            notifyState(ForegroundState.FOREGROUND);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard stops an activity that stops without a counted start, such as one started
        // before registration, from driving the count negative.
        if (started > 0 && --started == 0) {
            notifyState(ForegroundState.BACKGROUND);
        }
    }

    private void notifyState(int state) {
        for (ForegroundState.OnForegroundStateChangeListener l : listeners) {
            l.onForegroundStateChanged(state);
        }
    }
}
