package d70;

/** Bytes as upper-case hex text and back. */
public final class HexUtil {
    private HexUtil() {
    }

    public static byte[] hexToBytes(String hex) {
        // Two characters per byte; an odd trailing character is dropped, so "ABC" gives one byte.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Either case parses; a non-hex pair throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
