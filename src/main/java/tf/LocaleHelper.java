package tf;

import java.util.Locale;

/**
 * Turns a locale tag such as "en-US" or "zh_CN" into a Locale.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale toLocale(String tag) {
        // Locale.forLanguageTag reads only hyphens, so "zh_CN" becomes "zh-CN" first; a null tag
        // throws.
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
