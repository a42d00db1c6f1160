/*
 * Small static helpers: human-readable byte sizes, MD5 hex digests of UTF-8 text, closing streams
 * without throwing, and a check for an available active network.
 */
package l00;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemServiceUtil;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CommonUtils {

    /**
     * Each unit truncates rather than rounds: 1023 gives "1023B", 2047 gives "1KB" and 1048575
     * bytes gives "1023KB".
     */
    public static String formatSize(long sizeByte) {
        long sizeK = 0L;
        if (sizeByte < 1024) {
            return String.valueOf(sizeByte) + "B";
        } else {
            sizeK = sizeByte / 1024;
            if (sizeK < 1024) {
                return String.valueOf(sizeK) + "KB";
            } else {
                long sizeM = sizeK / 1024;
                // Hundredths of a megabyte, truncated: sizeK 1536 gives 150, which is split into 1
                // and 50.
                long two = sizeK * 100 / 1024;
                if (sizeM < 1024) {
                    // Two places, e.g. 1536 KB gives "1.50MB".
                    return String.valueOf(two / 100) + "." + String.format("%02d", two % 100) + "MB";
                } else {
                    // Gigabytes keep two places of the value divided by 1024, e.g. 1536 MB gives
                    // "1.50GB" and 1126 MB gives "1.09GB".
                    return String.valueOf(sizeM * 100 / 1024 / 100) + "." + String.format("%02d", sizeM * 100 / 1024 % 100) + "GB";
                }
            }

        }
    }

    /**
     * Returns null when hashing fails, including for a null input, whose NullPointerException is
     * caught below.
     */
    public static String md5(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number; toString drops leading zeros, so the
            // loop pads back to 32 hex digits.
            String hex = new java.math.BigInteger(1, md.digest()).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * A null argument is ignored, and an IOException from close is printed, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * False for a null context, a missing ConnectivityManager or no active network; otherwise the
     * active network's isAvailable flag decides.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) SystemServiceUtil.getSystemService(context.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        return (activeNetworkInfo != null) && activeNetworkInfo.isAvailable();
    }
}
