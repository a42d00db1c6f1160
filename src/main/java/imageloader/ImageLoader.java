/*
 * Builder around one Glide RequestManager bound to the given context. load must come first: it
 * creates the RequestBuilder that placeholder, error and into read. Each step replaces the stored
 * builder with the one Glide returns.
 */
package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import android.graphics.drawable.Drawable;

/**
 * Loads an image (URL or file:///android_asset/ path, GIFs animate) into a view, over Glide.
 */
public final class ImageLoader {

    private final RequestManager manager;
    /**
     * Null until load is called, so calling placeholder, error or into before it throws
     * NullPointerException.
     */
    private RequestBuilder<Drawable> request;

    private ImageLoader(Context context) {
        manager = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String path) {
        // Calling load again starts a new request and drops any placeholder or error set before.
        request = manager.load(path);
        return this;
    }

    public ImageLoader placeholder(int resId) {
        request = request.placeholder(resId);
        return this;
    }

    public ImageLoader error(int resId) {
        request = request.error(resId);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
