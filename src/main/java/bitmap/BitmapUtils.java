package bitmap;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the capture flows.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The part inside the box, clamped to the bitmap; the bitmap itself for an empty box. */
    public static Bitmap crop(Bitmap bitmap, int x1, int y1, int x2, int y2) {
        // Corners may come in either order: (50,40)-(10,10) crops x 10..50 and y 10..40.
        int left = Math.max(0, Math.min(x1, x2));
        int top = Math.max(0, Math.min(y1, y2));
        int right = Math.min(bitmap.getWidth(), Math.max(x1, x2));
        int bottom = Math.min(bitmap.getHeight(), Math.max(y1, y2));
        if (right <= left || bottom <= top) {
            // Returns the input itself, not a copy, so recycling the result also recycles the
            // input.
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
