package com.peltelin.driver.home.main;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The driver's personal center, opened from the home title. */
public class DriverActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from a string resource, so it follows the device language.
        showTitle(R.string.home2_driver_title);
    }
}
