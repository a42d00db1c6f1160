/*
 * An image on the map whose bitmap and ImagePosition are set together in one call.
 */
package x;

import android.graphics.Bitmap;

import com.didi.common.map.model.ImagePosition;

public interface ImageElement {
    void setBitmap(Bitmap bitmap, ImagePosition position);
    String getId();
    void remove();
}
