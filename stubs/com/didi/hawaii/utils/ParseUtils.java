// Stand-in for the maker's navigation SDK (com.didi.hawaii.utils): number parsing, 0 for bad text.
package com.didi.hawaii.utils;

public final class ParseUtils {
    private ParseUtils() {
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
