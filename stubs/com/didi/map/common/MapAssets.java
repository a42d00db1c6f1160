// Stand-in for the maker's map SDK asset loader (com.didi.map.common.MapAssets): decodes a bitmap
// from the app's assets; null when it is missing or unreadable.
package com.didi.map.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class MapAssets {
    private MapAssets() {
    }

    public static Bitmap bitmap(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
