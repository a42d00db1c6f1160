/*
 * Screen that, once the base screen is created, only sets its title from a string resource.
 */
package com.didi.sdk.foundation.passport.view;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The ID card check of the sign-in. */
public class ValidateIdCardActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_validate_id_title);
    }
}
