/*
 * Decodes asset images once and keeps up to 32 of them in an LRU cache keyed by asset path.
 */
package n8;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

/** Bitmaps decoded from the app's assets, kept by asset path; null for a missing asset. */
public final class BitmapCache {
    private final Context context;
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public BitmapCache(Context context) {
        // The application context is kept when there is one, so the cache does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Bitmap get(String path) {
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            NavLog.log("BitmapCache", "no asset " + path);
            return null;
        }
        // An asset that opens but does not decode gives null and is not cached, so every call
        // decodes it again.
        if (bitmap != null) {
            cache.put(path, bitmap);
        }
        return bitmap;
    }
}
