package com.didi.sdk.foundation.hybrid.view;

import android.content.Context;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.hybrid.model.HybridModel;

/** The web view of a hybrid page: it loads its model's URL. */
public class HybridView extends WebView {
    @Nullable
    private final HybridModel hybridModel;

    public HybridView(Context context, @Nullable HybridModel hybridModel) {
        super(context);
        this.hybridModel = hybridModel;
        if (hybridModel != null && hybridModel.url != null) {
            loadUrl(hybridModel.url);
        }
    }

    @Nullable
    public HybridModel getHybridModel() {
        return hybridModel;
    }
}
