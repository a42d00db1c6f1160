// Stand-in for the maker's map utils (com.didi.hawaii.utils.LogHelper): string check used by the code.
package com.didi.hawaii.utils;

public final class LogHelper {
    private LogHelper() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
