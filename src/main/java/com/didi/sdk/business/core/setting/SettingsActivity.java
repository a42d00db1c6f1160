/*
 * Shows the settings screen through TitledScreen: after the base setup, showTitle sets the shared
 * layout and puts the settings title in it.
 */
package com.didi.sdk.business.core.setting;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The app's settings screen. */
public class SettingsActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_settings_title);
    }
}
