package y4;

/**
 * Encodes a numeric id string (time digits and a random number) as lower-case hexadecimal.
 */
public final class IdEncoder {
    private IdEncoder() {
    }

    public static String encode(String digits) {
        // "255" gives "ff"; non-digits or values beyond long throw NumberFormatException.
        return Long.toHexString(Long.parseLong(digits));
    }
}
