package text;

/**
 * Splits place names for map labels. Chinese names: up to SHORT_LENGTH characters keep their own
 * width ({name, "y"}); longer ones get the fixed label width ({name}), cut with "…" past
 * MAX_LENGTH. Other names wrap at spaces into lines of up to LINE_LENGTH characters, two at most.
 */
public final class NameUtil {
    public static final int SHORT_LENGTH = 6;
    public static final int MAX_LENGTH = 14;
    public static final int LINE_LENGTH = 16;

    private NameUtil() {
    }

    /** Null for an empty name. */
    public static String[] splitName(String name) {
        // A blank or null name yields null, not an empty array.
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        // Length is counted in UTF-16 chars: a six-character name gets {name, "y"}.
        if (n.length() <= SHORT_LENGTH) {
            return new String[]{n, "y"};
        }
        if (n.length() > MAX_LENGTH) {
            // A 20-character name keeps 13 characters plus "…", so the result is 14 long, exactly
            // MAX_LENGTH.
            n = n.substring(0, MAX_LENGTH - 1) + "…";
        }
        return new String[]{n};
    }

    /** The wrapped name; lines[0] gets its line count (0 for an empty name). */
    public static String formatName(String name, int[] lines) {
        // lines must have at least one slot; it is zeroed first so a blank name reports 0 lines.
        lines[0] = 0;
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        StringBuilder line = new StringBuilder();
        int count = 1;
        for (String word : name.trim().split("\\s+")) {
            // Only a non-empty line wraps, so one word longer than LINE_LENGTH stays whole on its
            // own line.
            if (line.length() > 0 && line.length() + 1 + word.length() > LINE_LENGTH) {
                // "Central Park West Side Entrance" gives "Central Park\nWest Side…" with lines[0]
                // = 2.
                if (count == 2) {
                    line.append("…");
                    break;
                }
                out.append(line).append('\n');
                line.setLength(0);
                count++;
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        out.append(line);
        lines[0] = count;
        return out.toString();
    }
}
