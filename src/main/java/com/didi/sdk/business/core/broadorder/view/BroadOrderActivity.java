/*
 * Opens the broadcast-order screen from any context and sets its title once the screen is created.
 */
package com.didi.sdk.business.core.broadorder.view;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

import android.content.Context;
import android.content.Intent;

/** The screen that shows a broadcast order. */
public class BroadOrderActivity extends TitledScreen {
    public static void start(Context context) {
        // A null context falls back to the application context read from gl0.AppContext.
        if (context == null) {
            context = gl0.AppContext.getAppContext();
        }
        Intent intent = new Intent(context, BroadOrderActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context,
        // such as the application context; without it the start fails.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_broad_order_title);
    }
}
