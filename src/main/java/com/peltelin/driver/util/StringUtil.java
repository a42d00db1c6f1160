/*
 * Null-safe emptiness and equality checks for CharSequence, plus a string resource lookup that
 * tolerates a missing context.
 */
package com.peltelin.driver.util;

import android.content.Context;

/** String checks and resource lookups. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        // Compares by content, so a String and a StringBuilder with the same characters are equal;
        // two nulls are equal, one null is not.
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return isEqual(a, b);
    }

    /** The string resource, or "" without a context. */
    public static String getString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }
}
