/*
 * Loads the app font from assets once and returns the same Typeface after.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.graphics.Typeface;

import gl0.AppContext;

/** The app's text font, read once from assets; null where the app ships none. */
public final class FontUtil {

    static final String FONT_ASSET = "fonts/ride.ttf";
    private static Typeface typeface;
    private static boolean loaded;

    private FontUtil() {
    }

    public static synchronized Typeface loadTypeface() {
        Context context = AppContext.getAppContext();
        // With no context yet nothing is marked, so a later call tries again; a failed load is
        // marked too and yields null from then on.
        if (!loaded && context != null) {
            loaded = true;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                typeface = null;
            }
        }
        return typeface;
    }
}
