package com.peltelin.driver.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;

import com.peltelin.driver.startpage.StartActivity;

/** The splash screen: shows while the app starts, then opens the start page. */
public class SplashActivity extends BaseRawActivity {

    public static void start(Context context, Intent intent) {
        Intent start = new Intent(context, SplashActivity.class);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        if (!(context instanceof android.app.Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartActivity.launch(this, getIntent());
        finish();
    }
}
