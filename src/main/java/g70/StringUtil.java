/*
 * Byte and char helpers: one checks that every byte is an ASCII letter or digit, another narrows a
 * NUL-terminated char array to bytes.
 */
package g70;

public class StringUtil {

    public static boolean isAlphanumeric(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            // Accepts only 48-57, 65-90 and 97-122, the ASCII codes of '0'-'9', 'A'-'Z' and
            // 'a'-'z'; negative bytes fail, and an empty array returns true.
            if ((bytes[i] < 48 || bytes[i] > 57) && (bytes[i] < 65 || bytes[i] > 90)
                    && (bytes[i] < 97 || bytes[i] > 122)) {
                return false;
            }
        }

        return true;
    }
    
    // Copies the chars up to the first '\0' into a byte array.
    public static byte[] toBytes(char[] chars) {
        byte[] result = new byte[chars.length];
        int i = 0;
        for (; i < chars.length; i++) {
            if (chars[i] != 0) {
                result[i] = (byte) chars[i];
            } else {
                break;
            }
        }
        // i stops at the first NUL or at chars.length, so {'a','b','\0','c'} yields the 2 bytes of
        // "ab"; the cast keeps only the low 8 bits of each char.
        byte[] tmp = new byte[i];
        System.arraycopy(result, 0, tmp, 0, i);
        return tmp;
    }

    public static String getValue() {
        prepare();
        validate();
        return emptyString();
    }

    public static String emptyString() {
        return "";
    }

    public static void prepare() {
    }

    public static void validate() {
    }
}
