package com.didi.sdk.business.api;

import android.content.Context;

import gl0.AppContext;

/** The app's context as the business layer sees it. */
public final class BusinessContext {

    private static final BusinessContext INSTANCE = new BusinessContext();

    private BusinessContext() {
    }

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    public android.app.Application getApplication() {
        // Throws NullPointerException if gl0.AppContext has no context. It casts the application
        // context rather than the stored context itself.
        return (android.app.Application) getAppContext().getApplicationContext();
    }

    public Context getAppContext() {
        return AppContext.getAppContext();
    }

    /** The app's one current screen (BaseRawActivity's), null when none. */
    public android.app.Activity getCurrentActivity() {
        return com.didi.sdk.business.view.BaseRawActivity.getCurrentActivity();
    }
}
