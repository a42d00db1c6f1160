package com.didi.sdk.business.api;

import java.util.Locale;

/** The app's language as a tag such as "zh-CN" or "en-US": the device's default locale. */
public final class LanguageHelper {
    private static final LanguageHelper INSTANCE = new LanguageHelper();

    private LanguageHelper() {
    }

    public static LanguageHelper instance() {
        return INSTANCE;
    }

    public String getLanguage() {
        // Read on every call, so a changed device locale shows at once; tags use a hyphen, for
        // example "zh-CN".
        return Locale.getDefault().toLanguageTag();
    }
}
