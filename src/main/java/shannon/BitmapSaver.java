/*
 * Decodes compressed image bytes and shrinks any bitmap larger than 1080x720 in area down to that
 * area, keeping its aspect ratio. It then rotates the bitmap by the given orientation and writes
 * it as JPEG at quality 75 into the given file. Errors are printed and swallowed, and the same
 * File is returned in every case, so the return value does not show whether anything was written.
 */
package shannon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import imaging.BitmapRotator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static final int PIC_WIDTH_DEFAULT  = 1080;
    public static final int PIC_HEIGHT_DEFAULT = 720;
    public static File saveCompressed(Context context, byte[] compressData, int orientation, File file) {
        FileOutputStream fileOutputStream = null;
        Bitmap bitmap = null;
        ByteArrayOutputStream stream = null;
        try {
            // A null array throws NullPointerException here; the catch swallows it and the file is
            // returned unwritten.
            bitmap = BitmapFactory.decodeByteArray(compressData, 0, compressData.length);
            if (bitmap == null) {
                // Undecodable bytes return before the file is opened, so the file is left
                // untouched.
                return file;
            }
            // The file is opened and truncated before scaling, so an exception after this point
            // can leave it empty or partial.
            fileOutputStream = new FileOutputStream(file);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width * height > PIC_WIDTH_DEFAULT * PIC_HEIGHT_DEFAULT) {
                // Scaled down to an area of 1080x720, keeping the aspect ratio.
                double scale = Math.sqrt((double) PIC_WIDTH_DEFAULT * PIC_HEIGHT_DEFAULT / ((double) width * height));
                // For a 4000x3000 source, scale is sqrt(777600/12000000), about 0.2546, giving
                // 1018x763 after truncation, just under the area limit.
                int newWidth = (int) (width * scale);
                int newHeight = (int) (height * scale);
                // 以标准分辨率缩放图片
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                // The old bitmap is recycled only when a distinct one came back, so the bitmap
                // still in use is never freed.
                if (newBitmap != null && newBitmap != bitmap) {
                    bitmap.recycle();
                    bitmap = newBitmap;
                }
            }
            bitmap = BitmapRotator.rotate(bitmap, orientation);
            stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, stream);// 把bitmap 压缩到stream
            fileOutputStream.write(stream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Frees whichever bitmap is held last, whether its bytes were written or processing
            // failed.
            if (null != bitmap && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }
}
