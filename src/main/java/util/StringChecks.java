/*
 * Null and zero-length text count as empty; spaces do not.
 */
package util;

/** String checks. */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
