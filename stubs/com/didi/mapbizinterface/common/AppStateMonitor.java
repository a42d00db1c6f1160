// Stand-in for the maker's map business interface: tells listeners when the app comes to the
// foreground or goes to the background, from the activities started and stopped.
package com.didi.mapbizinterface.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AppStateMonitor {
    public enum AppState { FOREGROUND, BACKGROUND }

    public interface AppStateListener {
        void onAppStateChanged(AppState state);
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final CopyOnWriteArraySet<AppStateListener> listeners = new CopyOnWriteArraySet<>();
    private boolean initialized;
    private int started;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (initialized || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity a) { if (started++ == 0) notifyState(AppState.FOREGROUND); }
            @Override public void onActivityStopped(Activity a) { if (--started == 0) notifyState(AppState.BACKGROUND); }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    private void notifyState(AppState state) {
        for (AppStateListener l : listeners) {
            l.onAppStateChanged(state);
        }
    }

    public void registerListener(AppStateListener listener) {
        listeners.add(listener);
    }
}
