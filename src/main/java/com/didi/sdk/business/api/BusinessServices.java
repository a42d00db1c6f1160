package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;

/** The business layer's view of the running screens. */
public final class BusinessServices {
    private static final BusinessServices INSTANCE = new BusinessServices();

    private BusinessServices() {
    }

    public static BusinessServices getInstance() {
        return INSTANCE;
    }

    /** The screen in front (BaseRawActivity's), null when none. */
    public FragmentActivity getCurrentActivity() {
        // Reads the same static record as BusinessContext and ActivityStackManager, typed here as
        // FragmentActivity.
        return BaseRawActivity.getCurrentActivity();
    }
}
