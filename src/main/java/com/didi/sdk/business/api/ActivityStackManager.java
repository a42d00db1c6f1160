package com.didi.sdk.business.api;

import android.app.Activity;

import com.didi.sdk.business.view.BaseRawActivity;

/** The app's screen stack as business code sees it. */
public final class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** The screen in front (BaseRawActivity's), null when none. */
    public Activity getCurrentActivity() {
        // Reads BaseRawActivity's static record, so it gives the same screen as BusinessContext
        // and BusinessServices.
        return BaseRawActivity.getCurrentActivity();
    }
}
