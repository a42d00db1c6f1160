/*
 * Decodes a content URI in two passes: a bounds-only pass reads the pixel size, a power-of-two
 * sample factor is chosen, and a second pass decodes at that factor; a third read takes the EXIF
 * orientation. Each pass reopens the URI because a decode consumes its stream. The decode info and
 * rotation are kept as fields, so the getters report the most recent decode.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an album photo down-sampled until its longer side fits maxLength (0: no limit), and reads
 * its EXIF rotation.
 */
public class AlbumImageDecoder {
    private final Context context;
    private final int maxLength;
    private final int maxSize;
    private String decodeInfo = "";
    private int rotateDegree;

    public AlbumImageDecoder(Context context, int maxLength, int maxSize) {
        this.context = context;
        this.maxLength = maxLength;
        this.maxSize = maxSize;
    }

    public Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // Example: 4000x3000 with maxLength 1000 gives 4000, then 2000, then 1000, which is not
        // over the limit, so sample is 4 and the result is about 1000x750. When the bounds pass
        // fails, the sizes are -1 and sample stays 1.
        while (maxLength > 0 && Math.max(bounds.outWidth, bounds.outHeight) / sample > maxLength) {
            sample *= 2;
        }
        decodeInfo = bounds.outWidth + "x" + bounds.outHeight + ",sample=" + sample + ",limit=" + maxLength + "/" + maxSize;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flipped or transposed orientations map to 0.
            rotateDegree = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException e) {
            rotateDegree = 0;
        }
        return bitmap;
    }

    public String getDecodeInfo() {
        return decodeInfo;
    }

    public int getRotateDegree() {
        return rotateDegree;
    }
}
