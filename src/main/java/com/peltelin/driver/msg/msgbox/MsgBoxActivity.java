/*
 * Message box screen that callers open through start(); on creation it only shows its title
 * string.
 */
package com.peltelin.driver.msg.msgbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The driver's message box screen. */
public class MsgBoxActivity extends TitledScreen {

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgBoxActivity.class);
        // From a non-activity context, such as the application, Android needs NEW_TASK to start an
        // activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_msg_box_title);
    }
}
