package com.peltelin.driver.other.lang;

import java.util.Locale;

/** The app's language: the one set in the app, else the device's. */
public final class LanguageManager {
    private static final LanguageManager INSTANCE = new LanguageManager();
    /**
     * Volatile, so a locale set on one thread is seen by the others. null means the device
     * language, read afresh on each call.
     */
    private volatile Locale locale;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public Locale getLocale() {
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * Passing null goes back to the device language.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /** The language as a tag, e.g. "en-US". */
    public String getLanguage() {
        // Example: Locale("pt", "BR") gives "pt-BR".
        return getLocale().toLanguageTag();
    }
}
