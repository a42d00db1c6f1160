package util;

import java.util.List;

public class ByteArrayUtil {
    /** Up to length bytes from begin; fewer at the end of src, null when begin lies outside. */
    public static byte[] subBytes(byte[] src, int begin, int length) {
        // begin equal to src.length is allowed and yields an empty array.
        if (src == null || begin < 0 || begin > src.length || length < 0) {
            return null;
        }
        // src of 10 bytes, begin 8, length 5 gives 2 bytes.
        int n = Math.min(length, src.length - begin);
        byte[] out = new byte[n];
        System.arraycopy(src, begin, out, 0, n);
        return out;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        // Both arrays must be non-null.
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** Null when the list or one of its arrays is null. */
    public static byte[] concatAll(List<byte[]> list) {
        if (list == null) {
            return null;
        }
        // An empty list yields an empty array, not null.
        int total = 0;
        for (byte[] b : list) {
            if (b == null) {
                return null;
            }
            total += b.length;
        }
        // The first pass checked every array for null, so this copy pass cannot meet one.
        byte[] out = new byte[total];
        int pos = 0;
        for (byte[] b : list) {
            System.arraycopy(b, 0, out, pos, b.length);
            pos += b.length;
        }
        return out;
    }
}
