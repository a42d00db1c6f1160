/*
 * The lifecycle callbacks of every subclass update static bookkeeping under the class lock.
 * onCreate adds a weak reference to the alive list, and onDestroy removes it along with any
 * cleared references. onResume and onPause set and clear the current screen, and onStart and
 * onStop count the started screens. onNewIntent forwards intents to ViewManager's listeners.
 */
package com.didi.sdk.business.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens. It keeps the app's one current Activity (the resumed one), the top
 * Activity (the newest one not yet destroyed), and whether the app has any screen on view.
 */
public class BaseRawActivity extends FragmentActivity {
    /**
     * Weak references let a destroyed Activity be collected even if it was never removed. The list
     * is in creation order, newest last.
     */
    private static final List<WeakReference<FragmentActivity>> sAlive = new ArrayList<>();
    private static WeakReference<FragmentActivity> sCurrent;
    /**
     * The number of started screens, where 0 means the app is in the background; for example, A
     * starts, B starts, then A stops, which leaves 1.
     */
    private static int sStarted;

    private boolean mHidden;

    @Nullable
    public static synchronized FragmentActivity getCurrentActivity() {
        return sCurrent == null ? null : sCurrent.get();
    }

    @Nullable
    public static synchronized FragmentActivity getTopActivity() {
        // Walks from newest to oldest and skips collected and finishing screens. With A then B,
        // where B is finishing, A is returned.
        for (int i = sAlive.size() - 1; i >= 0; i--) {
            FragmentActivity activity = sAlive.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Whether this screen is stopped (covered or the app left). */
    public boolean isHidden() {
        return mHidden;
    }

    /** Whether no screen of the app is started. */
    public boolean isInBackground() {
        synchronized (BaseRawActivity.class) {
            return sStarted == 0;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (BaseRawActivity.class) {
            sAlive.add(new WeakReference<FragmentActivity>(this));
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        ViewManager.getInstance().dispatchNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHidden = false;
        synchronized (BaseRawActivity.class) {
            sStarted++;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (BaseRawActivity.class) {
            sCurrent = new WeakReference<FragmentActivity>(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        synchronized (BaseRawActivity.class) {
            // Only the screen that set sCurrent clears it, so if B has already resumed when A's
            // onPause runs, B stays current.
            if (sCurrent != null && sCurrent.get() == this) {
                sCurrent = null;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHidden = true;
        synchronized (BaseRawActivity.class) {
            // Clamped at zero, so an onStop without a counted onStart cannot make the count
            // negative.
            sStarted = Math.max(0, sStarted - 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (BaseRawActivity.class) {
            for (int i = sAlive.size() - 1; i >= 0; i--) {
                FragmentActivity activity = sAlive.get(i).get();
                if (activity == null || activity == this) {
                    sAlive.remove(i);
                }
            }
        }
    }
}
