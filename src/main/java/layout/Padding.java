package layout;

/** Screen margins, px, kept clear when the map zooms to points. */
public class Padding {
    /**
     * Set once in the constructor, in left, top, right, bottom order.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
