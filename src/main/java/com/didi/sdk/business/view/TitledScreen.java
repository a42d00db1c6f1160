package com.didi.sdk.business.view;

import android.widget.TextView;

import androidx.annotation.StringRes;

import com.peltelin.driver.R;

/** A screen of the app that so far shows its title. */
public class TitledScreen extends BaseRawActivity {
    /**
     * Sets the whole content view, so any layout set earlier is replaced.
     */
    protected void showTitle(@StringRes int title) {
        setContentView(R.layout.core_screen);
        ((TextView) findViewById(R.id.core_screen_title)).setText(title);
    }
}
