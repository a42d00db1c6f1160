package com.didi.sdk.tools.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Loads pictures over Glide: into a view with a callback, or as a bitmap on a background thread. */
public final class ImageLoader {

    /** Hears how a load into a view ends; returning true means the callee handled the view itself. */
    public interface Callback {
        boolean onLoadFailed();

        boolean onResourceReady(@Nullable Drawable drawable);
    }

    private ImageLoader() {
    }

    /** Loads url into view; the callback may keep Glide from setting the failure or the picture. */
    public static void load(@NonNull ImageView view, String url, @Nullable final Callback callback) {
        // A null callback passes no listener, and Glide handles failure and success by itself.
        Glide.with(view).load(url).listener(callback == null ? null : new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target,
                                        boolean isFirstResource) {
                // True keeps Glide from setting the error drawable on the view.
                return callback.onLoadFailed();
            }

            @Override
            public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target,
                                           @NonNull DataSource dataSource, boolean isFirstResource) {
                // True keeps Glide from setting the drawable, so the callee must show it.
                return callback.onResourceReady(resource);
            }
        }).into(view);
    }

    /** Downloads url as a bitmap fitted to width x height; blocks, so not on the main thread. Null on failure. */
    @Nullable
    public static Bitmap loadBitmap(Context context, String url, int width, int height) {
        try {
            // get blocks until the load ends, and any failure, interruption included, gives null.
            return Glide.with(context).asBitmap().load(url).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes a picture file, sampled down to about width x height; null if it is missing or unreadable. */
    @Nullable
    public static Bitmap loadFileBitmap(Context context, File file, int width, int height) {
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, not the pixels.
        options.inJustDecodeBounds = true;
        decode(file, options);
        int sample = 1;
        // Doubles the sample while another halving still covers the target. E.g. 4000x3000 for
        // 1000x700: 2 gives 2000x1500, 4 gives 1000x750, 8 would give 500x375, so 4. A zero or
        // negative target keeps full size.
        while (width > 0 && height > 0
                && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes pixels and gives null if the file can't be decoded.
        return decode(file, options);
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
