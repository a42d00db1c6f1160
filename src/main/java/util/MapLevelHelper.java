package util;

import locale.LocaleManager;

/** Language-dependent choices of the map labels. */
public final class MapLevelHelper {
    private MapLevelHelper() {
    }

    /** True for any Chinese language tag ("zh", "zh-CN", "zh-TW", ...). */
    public static boolean isChineseLanguage() {
        // Case-sensitive: a tag starting with "ZH" is not counted.
        return LocaleManager.getInstance().getLanguage().startsWith("zh");
    }
}
