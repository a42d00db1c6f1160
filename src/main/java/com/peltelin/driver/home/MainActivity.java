/*
 * Screen whose creation runs the base titled screen's setup and then shows the main title string
 * resource.
 */
package com.peltelin.driver.home;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The home screen of a signed-in driver. */
public class MainActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_main_title);
    }
}
