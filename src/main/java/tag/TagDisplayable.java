package tag;

/** What a tag shows: text, its colours, an icon and one or two background colours (a gradient). */
public interface TagDisplayable {
    String optText();

    String optTextColor();

    String optIconUrl();

    /** One colour, two for a gradient, or null for none. */
    String[] optBackgroundColors();

    /** The colour of highlighted text; null when the tag has none. */
    default String optHighlightTextColor() {
        // Default null, so an implementation without highlighted text need not override it.
        return null;
    }
}
