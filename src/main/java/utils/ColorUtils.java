package utils;

import android.graphics.Color;
import android.text.TextUtils;

/** Colours the server sends as "#RRGGBB" text. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The colour, or defaultColor when the text is empty or no colour. */
    public static int parseColor(String color, int defaultColor) {
        // Null or empty text gives the default without throwing.
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // Color.parseColor also takes "#AARRGGBB" and some colour names; anything else throws
            // and falls back.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }
}
