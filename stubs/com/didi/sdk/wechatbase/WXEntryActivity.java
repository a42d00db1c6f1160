// Stand-in for the maker's WeChat base SDK: the screen WeChat calls back into; it closes at once.
package com.didi.sdk.wechatbase;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
