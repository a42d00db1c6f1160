package com.peltelin.driver.ui;

/** Clicks on the links of the agreement dialog. */
public interface MapSettingCallbacks {
    /**
     * Only called when the model has linkText.
     */
    void onLinkClick();

    void onPrivacyLinkClick();
}
