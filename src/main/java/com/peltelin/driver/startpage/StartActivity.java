/*
 * Shows the signed-out start page from the activity_start layout; launch opens it, carrying over
 * the extras of a given intent.
 */
package com.peltelin.driver.startpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.view.BaseRawActivity;

import com.peltelin.driver.R;

/** The start page that a driver who is not signed in sees. */
public class StartActivity extends BaseRawActivity {

    public static boolean launch(Context context, Intent intent) {
        Intent start = new Intent(context, StartActivity.class);
        if (intent != null && intent.getExtras() != null) {
            start.putExtras(intent.getExtras());
        }
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK; a null or
        // extra-less intent adds no extras.
        if (!(context instanceof android.app.Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
        // The result is always true.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }
}
