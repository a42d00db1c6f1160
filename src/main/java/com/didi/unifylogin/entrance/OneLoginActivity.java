/*
 * Sets the login title from the app's string resources once the base TitledScreen's onCreate has
 * run, and adds nothing else.
 */
package com.didi.unifylogin.entrance;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The sign-in screen. */
public class OneLoginActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_login_title);
    }
}
