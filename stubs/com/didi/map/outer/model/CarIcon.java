// Stand-in for the maker's map SDK (com.didi.map.outer.model.CarIcon): a bitmap the map draws the car with.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class CarIcon {
    private final Bitmap bitmap;

    public CarIcon(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
