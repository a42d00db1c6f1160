/*
 * Answers app-wide lookups by delegating: the application and its context come from
 * gl0.AppContext, the front screen from BaseRawActivity.
 */
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;

/** The running app as the foundation tools see it: application, its context, the front screen. */
public final class MicoApplicationPolicy {
    private static final MicoApplicationPolicy INSTANCE = new MicoApplicationPolicy();

    private MicoApplicationPolicy() {
    }

    public static MicoApplicationPolicy getInstance() {
        return INSTANCE;
    }

    public Application getApp() {
        // The same object as getAppContext, cast to Application; a context of any other type would
        // throw ClassCastException.
        return (Application) gl0.AppContext.getAppContext();
    }

    public Context getAppContext() {
        return gl0.AppContext.getAppContext();
    }

    public FragmentActivity getCurrentActivity() {
        return BaseRawActivity.getCurrentActivity();
    }
}
