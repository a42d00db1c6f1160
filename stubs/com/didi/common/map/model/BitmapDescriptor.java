package com.didi.common.map.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the map SDK (com.didi.common.map): its BitmapDescriptor model, an icon (the bitmap,
 * when made from one).
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    public BitmapDescriptor() {
        this(null);
    }

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
