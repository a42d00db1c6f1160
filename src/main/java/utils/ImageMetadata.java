package utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Puts a text note into a JPEG as a comment (COM) segment right after the start-of-image marker. */
public final class ImageMetadata {

    private ImageMetadata() {
    }

    /** The JPEG with the note added; data that is no JPEG, or a note over 65533 bytes, comes back as given. */
    public static byte[] embedMetadata(Context context, byte[] data, String meta) {
        byte[] note = meta.getBytes(StandardCharsets.UTF_8);
        // A JPEG starts with FF D8; 65533 + 2 length bytes is the largest 16-bit segment length,
        // 65535.
        if (data == null || data.length < 2 || (data[0] & 0xFF) != 0xFF || (data[1] & 0xFF) != 0xD8 || note.length > 65533) {
            return data;
        }
        // The length field counts its own two bytes: a 10-byte note gives 12, written as 00 0C.
        int len = note.length + 2;
        // Two marker bytes plus len (length field and note) are added.
        byte[] out = new byte[data.length + len + 2];
        out[0] = (byte) 0xFF;
        out[1] = (byte) 0xD8;
        out[2] = (byte) 0xFF;
        out[3] = (byte) 0xFE;
        out[4] = (byte) (len >> 8);
        out[5] = (byte) len;
        System.arraycopy(note, 0, out, 6, note.length);
        // The original data follows without its own SOI, which was written first.
        System.arraycopy(data, 2, out, 6 + note.length, data.length - 2);
        return out;
    }

    /** Rewrites the file with the note added; a file that cannot be read or written stays as it was. */
    public static void writeMetadata(File file, String meta) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            byte[] out = embedMetadata(null, data, meta);
            // Identity check: data returned unchanged is not written back.
            if (out != data) {
                Files.write(file.toPath(), out);
            }
        } catch (IOException e) {
            // left unchanged
        }
    }
}
