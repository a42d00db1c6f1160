/*
 * Stateless static helpers for the tracking code. They cover device state (audio routes, screen,
 * keyguard, Bluetooth headset), timeouts, sensor-array flattening and simple statistics, hex
 * decoding, in-memory zip and stream reading. They also handle expiry of timestamped queues,
 * shared preferences and Bluetooth permission checks. Each method works only from its arguments, a
 * system service or a clock. The audio checks swallow exceptions and report false, so callers
 * always get a plain boolean.
 */
package q50;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.component.http.NetworkClock;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.TimestampedData;
import com.didichuxing.tracklib.model.TrackEnvironment;
import com.peltelin.driver.util.SystemServiceUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CommonUtils {

    /**
     * Tag for the size log written by compressZip.
     */
    public static final String TAG = "Utils";

    public static final String[] PACKAGE_NAMES = {"com.didichuxing.trackdemo", "com.sdu.didi.gsui", "com.huaxiaozhu.driver", "com.sdu.didi.psnger"};

    /**
     * The three audio checks share one pattern: fetch AudioManager through SystemServiceUtil, then
     * treat a null manager or any exception as false.
     */
    public static boolean isWiredHeadsetOn(Context context) {
        try {
            AudioManager am = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            return am != null && am.isWiredHeadsetOn();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isSpeakerphoneOn(Context context) {
        try {
            AudioManager am = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            return am != null && am.isSpeakerphoneOn();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isBluetoothA2dpOn(Context context) {
        try {
            AudioManager am = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            return am != null && am.isBluetoothA2dpOn();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null context or a missing PowerManager both read as screen off. Otherwise the result is
     * the device's interactive state.
     */
    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }

        PowerManager powerManager = (PowerManager) SystemServiceUtil.getSystemService(context, Context.POWER_SERVICE);
        if (powerManager == null) {
            return false;
        }

        return powerManager.isInteractive();
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) SystemServiceUtil.getSystemService(context, Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    /**
     * The annotation only silences lint. The actual permission test happens at runtime through
     * hasBluetoothPermission before the profile state is read.
     */
    @SuppressLint("MissingPermission")
    public static boolean isHeadsetConnected(Context context) {
        boolean isConnected = false;


        // Both a device with no Bluetooth adapter and a missing permission give false. Only
        // STATE_CONNECTED counts, so a headset still connecting reports false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && hasBluetoothPermission(context)) {
            int state = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            isConnected = state == BluetoothProfile.STATE_CONNECTED;
        }

        return isConnected;
    }

    /**
     * Each of these four returns true unconditionally. isLoggable gates every SecurityLog call, so
     * logging is always on as written.
     */
    public static boolean isSupported() {
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isLoggable() {

        return true;
    }

    // 超时时间不大于0时视为已超时
    public static boolean isTimeout(long startTime, long timeOut) {
        // Example: with startTime 1000, timeOut 500 and now 1600, the elapsed 600 is at least 500,
        // so the result is true. This uses the wall clock, so a change to the device time shifts
        // the result.
        long now = System.currentTimeMillis();
        return timeOut <= 0 || now - startTime >= timeOut;
    }

    /**
     * Takes the first two entries of each sample's data array and interleaves them. Samples
     * (x0,y0) and (x1,y1) become [x0,y0,x1,y1]. Each getData() must hold at least two values. A
     * null or empty list gives null, not an empty array.
     */
    public static double[] flattenSensorData(List<SensorData> sensorDataList) {
        if (isEmpty(sensorDataList)) {
            return null;
        }

        double[] flattenData = new double[sensorDataList.size() * 2];
        for (int i = 0; i < sensorDataList.size(); i++) {
            SensorData sensorData = sensorDataList.get(i);
            flattenData[i * 2] = sensorData.getData()[0];
            flattenData[i * 2 + 1] = sensorData.getData()[1];
        }

        return flattenData;
    }

    /**
     * Each pair of hex digits becomes one byte, high nibble first: "1f" gives (1<<4)+15 = 31. A
     * null or empty string gives null.
     */
    public static byte[] hexToBytes(String hex) {
        if (!TextUtils.isEmpty(hex)) {
            int len = hex.length();
            byte[] bytes = new byte[len / 2];

            for (int i = 0; i < len; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                        + Character.digit(hex.charAt(i + 1), 16));
            }

            return bytes;
        }

        return null;
    }

    /**
     * Wraps data in a zip archive with a single entry named name, copying in 1024-byte chunks.
     * Null data gives null.
     */
    public static byte[] compressZip(byte[] data, @NonNull String name) {
        if (data != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(out));
            InputStream in = new ByteArrayInputStream(data);
            try {
                zip.putNextEntry(new ZipEntry(name));

                int i;
                byte[] buffer = new byte[1024];
                while ((i = in.read(buffer)) != -1) {
                    zip.write(buffer, 0, i);
                }

                // Closing the zip flushes the BufferedOutputStream and writes the archive's
                // central directory. toByteArray must come after this, or the bytes would hold
                // only part of the archive.
                zip.closeEntry();
                zip.close();
            } catch (IOException e) {
            }

            byte[] result = out.toByteArray();
            SecurityLog.debug(TAG, "[compressZip] original size: " + data.length + " compressed size: " + result.length);
            return result;
        }

        return null;
    }

    /**
     * Reads to end of stream, using the caller's buffer as scratch, so its length sets the chunk
     * size and must be non-zero. The stream is closed after the last read. A null stream gives
     * null.
     */
    public static byte[] readAll(InputStream inputStream, @NonNull byte[] buffer) throws IOException {
        if (inputStream != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }

            closeQuietly(inputStream);
            return byteArrayOutputStream.toByteArray();
        }

        return null;
    }

    /**
     * Arithmetic mean; [2,4,9] gives 15/3 = 5. A null or empty array returns 0, which looks the
     * same as a real mean of zero.
     */
    public static double average(double[] values) {
        double sum = 0;

        if (values != null && values.length > 0) {
            for (double v : values) {
                sum += v;
            }

            sum /= values.length;
        }

        return sum;
    }

    /**
     * max and min start from the first element and return 0 for a null or empty array, so an empty
     * input looks the same as a real extreme of 0.
     */
    public static double max(double[] values) {
        if (values != null && values.length > 0) {
            double maxV = values[0];
            for (double v : values) {
                maxV = Math.max(maxV, v);
            }

            return maxV;
        }

        return 0;
    }

    public static double min(double[] values) {
        if (values != null && values.length > 0) {
            double minV = values[0];
            for (double v : values) {
                minV = Math.min(minV, v);
            }

            return minV;
        }

        return 0;
    }

    /**
     * Largest absolute step between neighbours: [1,4,2] gives max(3,2) = 3. Fewer than two values
     * gives 0. values must not be null.
     */
    public static double maxAdjacentDifference(double[] values) {
        if (values.length < 2) {
            return 0;
        }

        double max = 0;
        for (int i = 0; i < values.length - 1; i++) {
            max = Math.max(max, Math.abs(values[i] - values[i + 1]));
        }

        return max;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Pops from the head while the head item is expired and stops at the first fresh one. This
     * assumes the queue is ordered oldest first; an expired item sitting behind a fresh one stays.
     */
    public static void removeExpired(Queue<? extends TimestampedData> queue, long currentTimeMs) {
        if (!isEmpty(queue)) {
            while (true) {
                TimestampedData item = queue.peek();
                if (item != null && item.isExpire(currentTimeMs)) {
                    queue.poll();
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Null data counts as not expired. An age exactly equal to cacheTimeMs already counts as
     * expired.
     */
    public static boolean isCacheExpired(TimestampedData data, long cacheTimeMs) {
        return data != null && System.currentTimeMillis() - data.getTimeStamp() >= cacheTimeMs;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * True only for positive or negative infinity. NaN gives false.
     */
    public static boolean isInfinite(double value) {
        return value == Double.NEGATIVE_INFINITY || value == Double.POSITIVE_INFINITY;
    }

    /**
     * Checks whether bit 0x20 is set in the environment flags.
     */
    public static boolean hasFlag(@NonNull TrackEnvironment env) {
        return (env.getFlags() & 0x20) == 0x20;
    }

    /**
     * The cast truncates toward zero: 1.2345 s gives 1234 ms.
     */
    public static long secondsToMillis(double seconds) {
        return (long) (seconds * 1000);
    }

    /**
     * Every caller shares one private preferences file named SP_DRIVER_NAME.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("SP_DRIVER_NAME", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * From Android 12 (S) on, only BLUETOOTH_CONNECT is needed. Earlier versions need both coarse
     * location and BLUETOOTH. A null context gives false.
     */
    public static boolean hasBluetoothPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return context != null && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return context != null && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isOlderThanOneDay(long startTime) {
        // Uses NetworkClock, unlike isTimeout, which uses System time. 24*3600*1000 = 86,400,000
        // ms still fits in an int. A startTime of zero or less gives false.
        return startTime > 0 && NetworkClock.currentTimeMillis() - startTime >= 24 * 3600 * 1000;
    }

}
