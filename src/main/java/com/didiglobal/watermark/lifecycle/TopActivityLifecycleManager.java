/*
 * Tracks the most recently resumed Activity through lifecycle callbacks. register hooks the single
 * instance into the Application. A resume replaces the weak reference, and a destroy clears it
 * only when the destroyed Activity is the one held. Because the reference is weak, topActivity can
 * also return null once that Activity has been collected.
 */
package com.didiglobal.watermark.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/** Keeps the Activity last resumed, so a screenshot can be told which page it shows. */
public final class TopActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final TopActivityLifecycleManager INSTANCE = new TopActivityLifecycleManager();
    private static volatile WeakReference<Activity> sTop = new WeakReference<>(null);

    private TopActivityLifecycleManager() {
    }

    public static void register(Application application) {
        // Unregistering first means repeated register calls add the callbacks once, so each resume
        // is handled once.
        application.unregisterActivityLifecycleCallbacks(INSTANCE);
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    @Nullable
    public static Activity topActivity() {
        return sTop.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sTop = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: if A resumes, then B resumes, then A is destroyed, B stays as the top
        // Activity.
        if (sTop.get() == activity) {
            sTop = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
