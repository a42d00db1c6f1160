package com.didi.sdk.foundation.hybrid.view;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.hybrid.model.HybridModel;

/** The web view of a hybrid page: it loads its model's URL. */
public class HybridView extends WebView {
    @Nullable
    private final HybridModel hybridModel;
    /** The bar drawn on top while a page loads; null when the page wants none. */
    @Nullable
    private ProgressBar progressBar;

    public HybridView(Context context, @Nullable HybridModel hybridModel) {
        super(context);
        this.hybridModel = hybridModel;
        // With no URL the view stays blank.
        if (hybridModel != null && hybridModel.url != null) {
            loadUrl(hybridModel.url);
        }
    }

    @Nullable
    public HybridModel getHybridModel() {
        return hybridModel;
    }

    public void setNeedShowProgressBar(boolean need) {
        // Already in the asked state, so repeated calls never add a second bar.
        if (need == (progressBar != null)) {
            return;
        }
        if (need) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // 2 dp in pixels; at density 3.0 that is 6 px.
            int height = Math.round(2 * getResources().getDisplayMetrics().density);
            // The x and y of 0, 0 pin the bar to the top edge across the full width.
            addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        } else {
            removeView(progressBar);
            progressBar = null;
        }
    }

    /** The page's load progress, 0 to 100: the bar shows until the page is loaded. */
    public void onProgressChanged(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // Hidden at 100, and shown again when a later load reports less.
            progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }
}
