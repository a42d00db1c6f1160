package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a detached view, measured at its own size, into a bitmap. */
public final class ViewBitmapUtil {
    private ViewBitmapUtil() {
    }

    /** Null when the view has no size. */
    public static Bitmap createBitmap(View view) {
        // UNSPECIFIED lets the view take the size it wants instead of a parent's.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        // A view must be laid out before draw, or it draws at zero size.
        view.layout(0, 0, w, h);
        // ARGB_8888 uses 4 bytes per pixel: 100x50 takes 20000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
