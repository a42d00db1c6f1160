package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;

/** The app's screens as the foundation tools see them: launcher classes and the visible screen. */
public final class PageServiceProvider {
    private static final PageServiceProvider INSTANCE = new PageServiceProvider();

    private PageServiceProvider() {
    }

    public static PageServiceProvider getInstance() {
        return INSTANCE;
    }

    /** The screen Android starts the app with. */
    public Class<? extends Activity> getLauncherPageClz() {
        // Fixed class references. Moving or renaming these activities must be mirrored here.
        return com.peltelin.driver.launcher.LauncherActivity.class;
    }

    /** The first screen the app itself opens after the launcher. */
    public Class<? extends Activity> getInnerLauncherPageClz() {
        return com.peltelin.driver.splash.SplashActivity.class;
    }

    public FragmentActivity getVisibleActivity() {
        // Reads getTopActivity, while MicoApplicationPolicy reads getCurrentActivity.
        return BaseRawActivity.getTopActivity();
    }
}
