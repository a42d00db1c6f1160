/*
 * Sends a page's title and URL as plain text to the one app named by WECHAT_PACKAGE and reports to
 * the page whether that was possible.
 */
package com.didi.sdk.foundation.hybrid.module;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.foundation.hybrid.view.HybridContainer;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.JsCallback;

/**
 * Shares a page's title and link to WeChat through Android's share intent; answers errno 0 when
 * WeChat took it, 1 when WeChat is not installed.
 */
public class ShareModule {
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final HybridContainer container;

    public ShareModule(HybridContainer container) {
        this.container = container;
    }

    public void shareToWechat(JSONObject param, JsCallback callback) throws JSONException {
        Activity activity = container.getActivity();
        // A missing key reads as an empty string, so with no title and url "u" the text is " u",
        // trimmed to "u" below.
        String text = param.optString("title") + " " + param.optString("url");
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(WECHAT_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, text.trim());
        int errno;
        // errno 1 covers both a missing activity and no installed app able to take the intent;
        // resolving first avoids the ActivityNotFoundException startActivity would throw.
        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            errno = 0;
        } else {
            errno = 1;
        }
        if (callback != null) {
            callback.onCallBack(new JSONObject().put("errno", errno));
        }
    }
}
