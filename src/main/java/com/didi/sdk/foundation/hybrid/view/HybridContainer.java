package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;
import android.webkit.WebView;

/** What hosts a hybrid page: its Activity and its WebView. */
public interface HybridContainer {
    /**
     * Either may be null, for example before attach or after the page's view is destroyed; modules
     * check for that.
     */
    Activity getActivity();

    WebView getWebView();
}
