package lv;

/** Look of a picker dialog's panel: background and top/bottom padding in px. */
public class DialogConfig {
    /**
     * 0 keeps the default background; the padding is applied either way.
     */
    public int backgroundResource;
    public int paddingTop;
    public int paddingBottom;
}
