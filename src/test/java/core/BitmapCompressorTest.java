/*
 * Checks BitmapCompressor on real JPEG data decoded and encoded by native graphics, plus the null
 * results for bad input.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import util.BitmapCompressor;

/** Image compression: a centred 5:4 JPEG under the byte limit, or a 300x240 thumbnail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapCompressorTest {

    /**
     * Random pixels defeat JPEG compression, so even at quality 100 the source exceeds
     * MAX_SIZE_BYTES. The fixed seed 7 makes the bytes the same on every run.
     */
    private static byte[] noisyJpeg(int w, int h) {
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Random random = new Random(7);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        bmp.setPixels(pixels, 0, w, 0, 0, w, h);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void croppedToFiveByFourUnderTheLimitOrThumbnail() {
        byte[] source = noisyJpeg(1000, 600);
        assertTrue(source.length > BitmapCompressor.MAX_SIZE_BYTES);

        byte[] shared = BitmapCompressor.compressImage(source, false);
        assertTrue(shared.length <= BitmapCompressor.MAX_SIZE_BYTES);
        Bitmap cropped = BitmapFactory.decodeByteArray(shared, 0, shared.length);
        // A 1000x600 source is wider than 5:4, so the crop keeps the full height and takes 600 * 5
        // / 4 = 750 as the width.
        assertEquals(750, cropped.getWidth());
        assertEquals(600, cropped.getHeight());

        byte[] thumb = BitmapCompressor.compressImage(source, true);
        Bitmap small = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
        assertEquals(300, small.getWidth());
        assertEquals(240, small.getHeight());
    }

    @Test
    public void emptyOrUndecodableInputGivesNull() {
        // Empty bytes, bytes that do not decode as an image, and a byte limit of 0 each give null.
        assertNull(BitmapCompressor.compressImage(new byte[0], false));
        assertNull(BitmapCompressor.compressImage(new byte[]{1, 2, 3}, true));
        assertNull(BitmapCompressor.compressToMaxSize(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 0, false));
    }
}
