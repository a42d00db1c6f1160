package util;

public class ByteConverter {
    public static int toUnsignedInt(byte b) {
        // The mask drops sign extension: byte -1 becomes 255.
        return b & 0xFF;
    }

    /** Big-endian: the lowest byte is at index 3. */
    public static byte[] intToBytes(int v) {
        // 0x01020304 gives {1, 2, 3, 4}; the casts keep only the low 8 bits of each shift.
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
