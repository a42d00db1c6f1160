/*
 * Turns encoded images into JPEG bytes for sharing, entered through compressImage. The thumbnail
 * path decodes the image, scales it to 300x240 and encodes it at quality 100. The other path
 * decodes, crops the center to 5:4 via cropCenter and calculateSize, then searches JPEG quality in
 * compressToMaxSize to stay within MAX_SIZE_BYTES. Intermediate bitmaps are recycled once encoded
 * or cropped, so a bitmap handed in with a recycle flag is unusable afterwards.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import rr.Logger;

public final class BitmapCompressor {
    /**
     * Width and height terms of the 5:4 aspect that cropCenter cuts to; the 300x240 thumbnail size
     * has the same ratio.
     */
    public static final int CROP_RATIO_WIDTH = 5;
    public static final int CROP_RATIO_HEIGHT = 4;
    public static final String TAG = "m_share_wechat_bitmaputil";
    /**
     * 缩略图尺寸
     */
    public static final int TARGET_WIDTH = 300;
    public static final int TARGET_HEIGHT = 240;

    /**
     * 压缩后允许的最大字节数
     */
    public static final long MAX_SIZE_BYTES = 126 * 1000;

    public static Logger LOGGER = com.didi.sdk.logging.LoggerFactory.getLogger(TAG);

    /**
     * 将图片压缩到不超过 maxBytes
     * 1.质量为100已满足条件，直接返回
     * 2.质量压缩为0刚好等于上限，返回质量为0的数据
     * 3.质量压缩为0低于上限，二分查找满足条件的质量
     * 4.质量压缩为0仍超过上限，返回 null
     * 图片为空或 maxBytes 不大于0时返回 null
     */
    public static byte[] compressToMaxSize(Bitmap bitmap,
                                            final long maxBytes, boolean readyRecycle) {
        if (isBitmapEmpty(bitmap) || maxBytes <= 0) {
            return null;
        }
        byte[] result = null;
        //普通压缩
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);

        LOGGER.info("clip bitmap width = " + bitmap.getWidth() + " ,height = "
                + bitmap.getHeight() + " ,size = " + (baos.toByteArray().length / 1024) + "kb");
        //1.若普通压缩就满足要求，则返回数据
        if (baos.size() <= maxBytes) {
            result = baos.toByteArray();
            LOGGER.info("图片质量本身满足条件，无需压缩");
        } else {
            //2.质量压缩为0
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, 0, baos);

            //2.1质量压缩为0刚好满足条件
            if (baos.size() == maxBytes) {
                result = baos.toByteArray();
                LOGGER.info("图片质量压缩为0刚好满足条件，请尽量修改原图");
            } else if (baos.size() <= maxBytes) {
                //2.2 质量压缩为0满足条件，则二分查找合适的质量
                int maxQuality = 100;
                int min = 0;
                int bestQuality = 0;
                int current = 0;
                // Binary search over qualities 0..100 that keeps bestQuality as the highest
                // quality seen to fit, starting from 0 because quality 0 is known to fit. Example:
                // if 50 is too big the range becomes 0..49 and 24 is tried; if 24 fits,
                // bestQuality becomes 24 and the range becomes 25..49.
                while (min <= maxQuality) {
                    current = (min + maxQuality) / 2;

                    baos.reset();
                    bitmap.compress(CompressFormat.JPEG, current, baos);

                    long size = baos.size();

                    if (size == maxBytes) {
                        bestQuality = current;
                        break;
                    } else if (size > maxBytes) {
                        maxQuality = current - 1;
                    } else {
                        bestQuality = current;
                        min = current + 1;
                    }
                }
                // baos holds the output of the last quality tried, which may have been too large,
                // so it is re-encoded at bestQuality unless that was the last one tried.
                if (bestQuality != current) {
                    baos.reset();
                    bitmap.compress(CompressFormat.JPEG, bestQuality, baos);
                }
                result = baos.toByteArray();
                LOGGER.info("Quality bitmap width = " + bitmap.getWidth()
                        + " ,height = " + bitmap.getHeight() + " ,size = " + (result.length / 1024) + "kb"
                        + " , current quality = " + bestQuality);
            } else {
                //2.3图片尺寸太大，质量压缩为0仍然无法满足，只记录日志
                LOGGER.info("图片尺寸太大，质量压缩为0仍不满足条件，请修改图片！！！");
            }
        }
        // Recycling also runs when result is null, but the early return above skips it, leaving an
        // empty bitmap or a non-positive limit untouched.
        if (readyRecycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }


    public static byte[] toThumbnailBytes(byte[] originBitmap) {
        if (originBitmap == null || originBitmap.length == 0) {
            return null;
        }
        Bitmap srcBitmap = BitmapFactory.decodeByteArray(originBitmap, 0, originBitmap.length);
        if (srcBitmap == null) {
            return null;
        }
        //将原图压缩为固定大小（长宽）
        final Bitmap target = Bitmap.createScaledBitmap(srcBitmap, TARGET_WIDTH, TARGET_HEIGHT, true);
        // The scale ignores the source aspect ratio, so non-5:4 images are stretched;
        // createScaledBitmap can return the source itself, so the source is recycled only when a
        // new bitmap was made.
        if (srcBitmap != target) {
            srcBitmap.recycle();
        }
        return compressToJpeg(target, true);
    }

    public static byte[] compressToJpeg(Bitmap bmp, boolean readyRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(CompressFormat.JPEG, 100, baos);
        // Recycling is safe here because the pixels are already encoded into baos.
        if (readyRecycle) {
            bmp.recycle();
        }
        byte[] byteArray = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    public static Bitmap cropCenter(final Bitmap bitmap) {
        int[] size = new int[2];
        calculateSize(bitmap, size, CROP_RATIO_WIDTH, CROP_RATIO_HEIGHT);
        final int w = size[0];
        final int h = size[1];
        // The offsets center the crop: a 2000x1000 input gives a 1250x1000 region starting at x
        // 375, y 0.
        Bitmap target = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);

        // createBitmap may return the source when the region covers all of it, as for an input
        // that is already 5:4, so the source is recycled only when a copy was made.
        if (bitmap != target && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return target;
    }

    public static void calculateSize(final Bitmap bitmap, int[] output, final int cropRatioWidth, final int cropRatioHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Picks the largest region of the given ratio using integer math. If the full width would
        // need more height than exists, the width shrinks; otherwise the height shrinks, so a
        // 1000x1000 input gives 1000x800. output needs at least two slots.
        if (w * cropRatioHeight / cropRatioWidth > h) {
            w = h * cropRatioWidth / cropRatioHeight;
        } else {
            h = w * cropRatioHeight / cropRatioWidth;
        }
        output[0] = w;
        output[1] = h;
    }

    @SuppressWarnings("all")
    public static byte[] compressImage(final byte[] originBitmap, boolean thumbnail) {
        // The thumbnail path skips cropping and the size limit.
        if (thumbnail) {
            return toThumbnailBytes(originBitmap);
        }
        if (originBitmap == null || originBitmap.length == 0) {
            return null;
        }
        Bitmap srcBitmap = BitmapFactory.decodeByteArray(originBitmap, 0, originBitmap.length);
        if (srcBitmap == null) {
            return null;
        }
        LOGGER.info("source bitmap width = " + srcBitmap.getWidth() + " ,height = "
                + srcBitmap.getHeight() + " ,size = " + (originBitmap.length / 1024) + "kb");

        final Bitmap cropped = cropCenter(srcBitmap);
        return compressToMaxSize(cropped, MAX_SIZE_BYTES, true);
    }

    public static boolean isBitmapEmpty(Bitmap input) {
        return input == null || input.getWidth() == 0 || input.getHeight() == 0;
    }

    public static byte[] compressBelowSize(final Bitmap bitmap, int sizeBound) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(CompressFormat.JPEG, 100, baos);
        int workStart = 100;
        int workEnd = 0;
        int mid;
        mid = workStart;
        // Steps quality down by ten from 100 until the output fits or quality 0 has been tried,
        // and returns the last output even if it is still above sizeBound. Example: if only 80 and
        // below fit, qualities 100, 90 and 80 are tried and the quality-80 bytes are returned.
        while (baos.size() > sizeBound && mid >= workEnd) {
            baos.reset();
            bitmap.compress(CompressFormat.JPEG, mid, baos);
            mid -= 10;
        }
        return baos.toByteArray();
    }

}
