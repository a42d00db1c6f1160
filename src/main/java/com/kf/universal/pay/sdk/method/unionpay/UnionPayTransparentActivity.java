/*
 * onCreate hands the intent's order info to the plug-in. The plug-in's answer comes back through
 * onActivityResult, and finishWith gives it to the static callback and closes the screen.
 * setCallback has to be called before the screen starts, because the callback is read only when
 * finishing.
 */
package com.kf.universal.pay.sdk.method.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;

/**
 * A screen with no content that hands "orderInfo" to the UnionPay plug-in and passes the plug-in's
 * answer ("pay_result") on to the callback set before it started.
 */
public class UnionPayTransparentActivity extends Activity {
    private static final String MODE_RELEASE = "00";
    private static IUPPayCallBack sCallback;

    public static void setCallback(IUPPayCallBack callback) {
        sCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated from saved state does not start a second payment; it waits for the
        // answer to the one already started.
        if (savedInstanceState != null) {
            return;
        }
        String orderInfo = getIntent().getStringExtra("orderInfo");
        if (TextUtils.isEmpty(orderInfo)
                || UPPayAssistEx.startPay(this, null, null, orderInfo, MODE_RELEASE) != UPPayAssistEx.PLUGIN_VALID) {
            finishWith("fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result = data == null ? null : data.getStringExtra("pay_result");
        // The answer is lower-cased. If the result Intent or its extra is missing, the callback
        // gets null.
        finishWith(result == null ? null : result.toLowerCase());
    }

    private void finishWith(String result) {
        IUPPayCallBack callback = sCallback;
        // The field is cleared before the call, so one payment is reported at most once and the
        // static field stops holding the callback.
        sCallback = null;
        if (callback != null) {
            callback.onResult(result);
        }
        finish();
    }
}
