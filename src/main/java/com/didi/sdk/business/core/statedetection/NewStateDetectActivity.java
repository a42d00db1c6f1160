/*
 * Shows the state check screen through TitledScreen: the base setup runs first, then showTitle
 * sets the shared layout with this screen's title.
 */
package com.didi.sdk.business.core.statedetection;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The vehicle and driver state check screen. */
public class NewStateDetectActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_state_detect_title);
    }
}
