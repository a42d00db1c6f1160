// Stand-in for the maker's util SDK text helper that SpanTextUtil calls: answers whether a text is empty.
package com.didi.sdk.util;

public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
