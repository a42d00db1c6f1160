package locale;

import com.didi.sdk.business.api.LanguageHelper;

/** The app's language tag, such as "zh-CN" or "en-US". */
public final class LocaleManager {
    private static final LocaleManager INSTANCE = new LocaleManager();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        // Not cached; each call asks LanguageHelper afresh.
        return LanguageHelper.instance().getLanguage();
    }
}
