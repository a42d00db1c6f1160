/*
 * Shows the serving title string once the base titled screen has finished its own creation steps.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The screen of the order being served. */
public class OrderServingActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_serving_title);
    }
}
