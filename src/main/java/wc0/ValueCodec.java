package wc0;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Values the tracker keeps in preferences, stored as Base64 text; null stays null. */
public final class ValueCodec {
    private ValueCodec() {
    }

    public static String encode(String value) {
        // NO_WRAP keeps the text on one line, with no trailing newline.
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A value that is not Base64 text decodes to null. */
    public static String decode(String stored) {
        if (stored == null) {
            return null;
        }
        try {
            // Bytes that are not valid UTF-8 come out as replacement characters, not null.
            return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
