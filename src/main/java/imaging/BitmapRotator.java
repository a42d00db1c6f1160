package imaging;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Rotates a bitmap by a camera orientation in degrees.
 */
public final class BitmapRotator {

    private BitmapRotator() {
    }

    /**
     * Returns the same bitmap for a whole turn; otherwise a rotated copy, and the source is
     * recycled.
     */
    public static Bitmap rotate(Bitmap bitmap, int orientation) {
        // Multiples of 360 need no turn, e.g. 0, 360 or -360; the source comes back as is.
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the source itself, which must then stay usable.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
