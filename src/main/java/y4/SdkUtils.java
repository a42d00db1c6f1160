/*
 * Static helpers for request plumbing: Base64 text, short random ids, tracking query parameters,
 * random hex trace ids and gzip compression. generateId feeds addTrackingParams, and
 * generateRandomHex advances the shared currentSequence counter, which starts at the clock value
 * from class load.
 */
package y4;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

public class SdkUtils {

    public final static int SDK_VERSION_CODE = 6;

    /**
     * 内部序列
     */
    public static long currentSequence = System.currentTimeMillis();

    /**
     * 传输内容进行base64 encode
     *
     * @param data 待编码的数据
     * @return 编码后的字符串
     */
    public static String base64Encode(byte[] data) {
        // A null array gives an empty string; NO_WRAP keeps the output on one line.
        return data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "";
    }

    /**
     * 生成业务层唯一的id
     *
     * @param mContext 上下文
     * @return id
     */
    public static String generateId(Context mContext) {
        if (mContext == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder(12);
        String systemTime = Long.toString(System.currentTimeMillis());
        // Keeps the last six digits of the millisecond clock; for example, a clock ending in
        // 5678901 gives 678901.
        String subTime = systemTime.substring(systemTime.length() - 6, systemTime.length());
        double temp = Math.random() * 9;
        temp += 1;
        // Math.random() is in [0,1), so temp is in [1,10) and randomNum in 100000..999999; a draw
        // of 0.5 gives 5.5 and then 550000, making a 12-digit string before encoding.
        int randomNum = (int) (temp * 100000);
        stringBuilder.append(subTime).append(randomNum);
        return IdEncoder.encode(stringBuilder.toString());
    }

    /**
     * sdk版本号
     *
     * @return sdk版本号
     */
    public static String getVersion() {
        return "1.0.0.441" + "-SNAPSHOT";
    }

    public static String getCommitHash() {
        return "a325871ca3a81cb6306799d7b1a87f8369231bf4";
    }

    /**
     * 添加请求参数
     *
     * @param url      url地址
     * @param mContext 上下文
     * @return 添加参数后的url
     */
    public static String addTrackingParams(String url, Context mContext) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        // generateId runs three times, so span_id and both halves of log_id are independent ids; a
        // null context makes all of them empty.
        return uri.buildUpon()
                .appendQueryParameter("caller_id", "android.sdk")
                .appendQueryParameter("span_id", generateId(mContext))
                .appendQueryParameter("log_id", generateId(mContext) + generateId(mContext))
                .build().toString();
    }

    /**
     * 生成随机的16进制字符串
     *
     * @return 16进制字符串
     */
    public static String generateRandomHex() {
        Random sr = new Random();
        // Bumping the counter gives calls made in the same millisecond different seeds.
        currentSequence++;
        sr.setSeed(System.currentTimeMillis() + currentSequence);
        byte[] res = new byte[8];
        sr.nextBytes(res);
        // Formatter adds 256 to negative bytes for %x, so each byte becomes two digits (for
        // example, -1 becomes ff) and the result is always 16 characters.
        String traceid = String.format("%02x%02x%02x%02x%02x%02x%02x%02x", res[0], res[1], res[2], res[3], res[4], res[5], res[6], res[7]).toLowerCase();
        return traceid;
    }

    /**
     * gzip压缩数据
     */


    public static byte[] gzip(byte[] data) {



        // Null input, empty input and any exception all give null.
        if (data == null || data.length <= 0) {



            return null;



        }



        try {



            ByteArrayInputStream bis = new ByteArrayInputStream(data);



            ByteArrayOutputStream baos = new ByteArrayOutputStream();



            GZIPOutputStream out = new GZIPOutputStream(baos);



            byte[] buf = new byte[1024];



            int length = 0;



            while ((length = bis.read(buf)) > 0) {



                out.write(buf, 0, length);



            }



            // finish writes the gzip trailer before the buffer is copied; without it the copied
            // bytes would be incomplete.
            out.finish();



            out.close();



            byte[] bos = baos.toByteArray();



            baos.close();



            bis.close();



            return bos;



        } catch (Exception ex) {



            return null;



        }



    }




}
