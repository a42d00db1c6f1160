package com.didi.onehybrid.container;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the maker's hybrid SDK (OneHybrid): its WebView container, a plain WebView whose
 * release() destroys it (the JS bridge is not rebuilt).
 */
public class FusionWebView extends WebView {

    public FusionWebView(Context context) {
        super(context);
    }

    public void release() {
        destroy();
    }
}
