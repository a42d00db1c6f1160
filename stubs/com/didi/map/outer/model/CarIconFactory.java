// Stand-in for the maker's map SDK (com.didi.map.outer.model.CarIconFactory): wraps bitmaps as car icons.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class CarIconFactory {
    private CarIconFactory() {
    }

    public static CarIcon fromBitmap(Bitmap bitmap) {
        return fromBitmap(bitmap, true);
    }

    /** recycleOnRelease tells the renderer whether it may free the bitmap; nothing renders here. */
    public static CarIcon fromBitmap(Bitmap bitmap, boolean recycleOnRelease) {
        return new CarIcon(bitmap);
    }
}
