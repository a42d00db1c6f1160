/*
 * Opens and titles the home screen for a driver who declined the privacy terms; start builds its
 * intent with the given extras.
 */
package com.peltelin.driver.ui;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

import android.content.Context;
import android.content.Intent;

/** The home a driver sees who declined the privacy terms. */
public class PrivacyProtocolRejectedHomeActivity extends TitledScreen {
    public static void start(Context context, Bundle extras) {
        // With no context, AppContext's context is used; any context that is not an Activity gets
        // FLAG_ACTIVITY_NEW_TASK below, which such a start needs.
        if (context == null) {
            context = gl0.AppContext.getAppContext();
        }
        Intent intent = new Intent(context, PrivacyProtocolRejectedHomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_privacy_rejected_title);
    }
}
