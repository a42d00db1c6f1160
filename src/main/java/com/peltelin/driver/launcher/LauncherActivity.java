/*
 * Forwards a launch to the splash screen: launch() starts this activity with the caller intent's
 * extras, and onCreate hands its own intent to the splash screen, then finishes.
 */
package com.peltelin.driver.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;

import com.peltelin.driver.splash.SplashActivity;

/** The launcher entry: hands the launch on to the splash screen and closes. */
public class LauncherActivity extends BaseRawActivity {

    public static boolean launch(Context context, Intent intent) {
        Intent start = new Intent(context, LauncherActivity.class);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        // Starting from a non-activity context needs NEW_TASK, as there is no calling task to
        // start into.
        if (!(context instanceof android.app.Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.start(this, getIntent());
        finish();
    }
}
