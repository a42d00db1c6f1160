package com.didi.sdk.business.api;

/** The business layer's facade over the app's shared services. */
public final class BusinessApi {
    private static final BusinessApi INSTANCE = new BusinessApi();

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public static BusinessApi instance() {
        return INSTANCE;
    }

    public android.content.Context getAppContext() {
        // Uses AppContext2, not gl0.AppContext as the other context holders do.
        return com.didi.sdk.foundation.tools.AppContext2.getAppContext();
    }

    /** Shown where a text is missing. */
    public String getDefaultText() {
        return getAppContext().getString(com.peltelin.driver.R.string.hh_default_text);
    }

    /** The country of the device's locale, e.g. "CN". */
    public String countryCode() {
        // Returns "" when the default locale has no country.
        return java.util.Locale.getDefault().getCountry();
    }

    /** The call form of {@link #getInstance()} used by Kotlin callers. */
    public static BusinessApi get() {
        return INSTANCE;
    }

    /** The theme's gradient colours as "#RRGGBB", read from the app's colour resources. */
    public String gradientStartColor() {
        return colorString(com.peltelin.driver.R.color.hh_theme_gradient_start);
    }

    public String gradientEndColor() {
        return colorString(com.peltelin.driver.R.color.hh_theme_gradient_end);
    }

    private static String colorString(int colorRes) {
        // Context.getColor needs API 23 or later.
        int color = com.didi.sdk.foundation.tools.AppContext2.getAppContext().getColor(colorRes);
        // Alpha is masked off and %06X pads: 0x80FF8800 gives "#FF8800", and 0xFF0000FF gives
        // "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** The broad-order cache, owned by the broad-order manager. */
    public com.didi.sdk.business.core.broadorder.BroadOrderCache getBroadOrderCache() {
        // Not cached; BroadOrderManager is asked on each call.
        return com.didi.sdk.business.core.broadorder.BroadOrderManager.getInstance().getCache();
    }

    /** The app's label as the system shows it. */
    public String getAppName() {
        android.content.Context context = getAppContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** What the business layer is configured with. */
    public static class Config {
    }

    /** Tells the listener when the app comes to the front or goes to the background. */
    public void addListener(AppStateService.Listener listener) {
        // Adding the same listener twice registers it once, as AppStateServiceProvider keeps one
        // wrapper per listener.
        AppStateServiceProvider.getInstance().addListener(listener);
    }

    public void removeListener(AppStateService.Listener listener) {
        AppStateServiceProvider.getInstance().removeListener(listener);
    }

    public boolean isDebuggable() {
        return com.peltelin.driver.app.HHDriverApplication.getApplicationContext().isDebuggable();
    }

    /** Whether the home message cards take the warm card style; toggle "hh_home_msg_card_style", off by default. */
    public boolean isStyleEnabled() {
        // Evaluated on every call; false applies when Apollo has no value for the toggle.
        return com.didichuxing.apollo.sdk.Apollo.getToggle("hh_home_msg_card_style", false).allow();
    }

    /** The screen in front, null when none is. */
    public androidx.fragment.app.FragmentActivity getCurrentActivity() {
        // The same screen that BusinessServices and BusinessContext report.
        return com.didi.sdk.business.view.BaseRawActivity.getCurrentActivity();
    }

    public void hideLoading() {
        LoadingHelper.getInstance().hideLoading();
    }
}
