package imaging;

import android.graphics.Bitmap;

/**
 * Prepares decoded icon bitmaps for the map: ARGB_8888, the format the map draws icons in.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static Bitmap adjustBitmap(Bitmap bitmap) {
        // bitmap must not be null.
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // copy gives null when the conversion fails; the original is used then.
        return copy != null ? copy : bitmap;
    }
}
