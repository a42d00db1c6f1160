/*
 * Public float fields holding two sets of corner coordinates, a preview width and height, four
 * margins and a vertical offset, together with five int type constants.
 */
package scan;

public class ScanArea {
    public float mScanX1;
    public float mScanX2;
    public float mScanY1;
    public float mScanY2;
    public float mPreviewWidth;
    public float mPreviewHeight;
    public float mX1;
    public float mX2;
    public float mY1;
    public float mY2;

    public float rightMargin;
    public float leftMargin;
    public float bottomMargin;
    public float topMargin;
    public float offsetY;
    /**
     * The constants are distinct codes from 0 to 4.
     */
    public static final int TYPE_DOORGOD = 1;
    public static final int TYPE_CARFACE = 2;
    public static final int TYPE_DIFACE = 3;
    public static final int TYPE_DIFACE_GLOBAL = 4;
    public static final int TYPE_NONE = 0;
}
