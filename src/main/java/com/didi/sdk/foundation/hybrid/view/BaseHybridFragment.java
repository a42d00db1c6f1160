package com.didi.sdk.foundation.hybrid.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.view.ViewManager;
import com.didi.sdk.foundation.hybrid.model.HybridModel;
import com.peltelin.driver.R;

/**
 * A page of the app shown as a fragment: it puts a web view for its "webview_url" argument into
 * the view with id hybrid_web_container of its layout (no container, no web view), and hears of
 * the host screen's new intents while its view exists.
 */
public class BaseHybridFragment extends Fragment implements HybridContainer, ViewManager.Listener {
    @Nullable
    private HybridView webView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no container in the layout, no web view is made and getWebView stays null.
        ViewGroup container = view.findViewById(R.id.hybrid_web_container);
        if (container != null) {
            Bundle args = getArguments();
            webView = new HybridView(requireContext(),
                    new HybridModel(args == null ? null : args.getString("webview_url")));
            webView.setNeedShowProgressBar(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView v, int errorCode, String description, String failingUrl) {
                    BaseHybridFragment.this.onReceivedError(failingUrl, errorCode, description);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView v, int newProgress) {
                    // The chrome client only forwards progress, so the bar follows the page load.
                    webView.onProgressChanged(newProgress);
                }
            });
            container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Registered even when no web view was made, so that onDestroyView's removal always pairs
        // with it.
        ViewManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the web view is destroyed, so a new intent never reaches
        // a torn-down page.
        ViewManager.getInstance().removeListener(this);
        if (webView != null) {
            webView.destroy();
            // Nulled after destroy, so getWebView returns null once the view is gone.
            webView = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public HybridView getWebView() {
        return webView;
    }

    /** The host screen received a new intent. */
    @Override
    public void onNewIntent(Intent intent) {
    }

    /** The page failed to load. */
    public void onReceivedError(String url, int errorCode, String description) {
    }
}
