// Stand-in for the maker's util SDK text helper that SpanTextUtil calls: answers whether a text is empty.
package com.didi.sdk.util;

public final class hundredtwentynineazivl_2 {

    private hundredtwentynineazivl_2() {
    }

    public static boolean hundredtwentyninehszkc(String text) {
        return text == null || text.isEmpty();
    }
}
