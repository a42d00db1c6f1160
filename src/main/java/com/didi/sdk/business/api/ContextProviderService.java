package com.didi.sdk.business.api;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.BaseRawActivity;

/** The app's pages as services see them. */
public final class ContextProviderService {
    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private ContextProviderService() {
    }

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    /** The page in front, or null when none is started. */
    public FragmentActivity getTopActivity() {
        // Callers must handle null; the page in front can change with the next screen, so read it
        // at the moment of use.
        return BaseRawActivity.getTopActivity();
    }
}
