// Stand-in for the fin-pay SDK's web page: a screen that loads the model's url in a WebView.
package com.fin.pay.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fin.pay.pay.model.pay.FinPayWebParams;

public class FinPayWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        FinPayWebParams model = (FinPayWebParams) getIntent().getSerializableExtra("didipay_extra_key_model");
        if (model != null && model.url != null) {
            webView.loadUrl(model.url);
        }
    }
}
