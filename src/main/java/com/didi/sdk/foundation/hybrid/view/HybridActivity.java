/*
 * A titled screen whose only step of its own is showing the core_hybrid_title string once the base
 * onCreate has run.
 */
package com.didi.sdk.foundation.hybrid.view;

import android.os.Bundle;

import com.didi.sdk.business.view.TitledScreen;
import com.peltelin.driver.R;

/** The screen that hosts web pages. */
public class HybridActivity extends TitledScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle(R.string.core_hybrid_title);
    }
}
