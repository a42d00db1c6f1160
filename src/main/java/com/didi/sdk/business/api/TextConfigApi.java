/*
 * Holds one fixed TextConfig for the app: the symbol "{}" and a set highlight color, shared
 * through the singleton.
 */
package com.didi.sdk.business.api;

/** How marked-up server texts are shown: the part between the symbol's characters is highlighted. */
public final class TextConfigApi {
    private static final TextConfigApi INSTANCE = new TextConfigApi();

    /**
     * Built once, so every caller gets this same instance.
     */
    private final TextConfig textConfig = new TextConfig("{}", 0xFFFF7D41);

    private TextConfigApi() {
    }

    public static TextConfigApi getInstance() {
        return INSTANCE;
    }

    public TextConfig getTextConfig() {
        return textConfig;
    }

    /**
     * An immutable pair of markup symbol and highlight color, since both fields are final.
     */
    public static final class TextConfig {
        public final String symbol;
        public final int highlightColor;

        public TextConfig(String symbol, int highlightColor) {
            this.symbol = symbol;
            this.highlightColor = highlightColor;
        }
    }
}
