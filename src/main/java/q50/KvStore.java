/*
 * Wraps a single MMKV store with id security_tracker_mmkv for byte arrays and Parcelables. init
 * must succeed first; until then every method returns at once, with null for reads. putParcelable,
 * getBytes, putBytes and remove log an empty key and skip the store. getParcelable does not check
 * the key.
 */
package q50;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

// 取代 sp/kv 的通用实用类
public class KvStore {

    public static final String TAG = "KVUtils";

    /**
     * Set only after MMKV.initialize returns. A failing init leaves it false, so the store stays a
     * no-op.
     */
    public static boolean initialized = false;

    public static MMKV getMmkv() {
        if (!initialized) {
            return null;
        }

        // Looked up by id on every call rather than held in a field.
        return MMKV.mmkvWithID("security_tracker_mmkv");
    }

    /**
     * 初始化方法
     */
    public static void init(Context context) {
        try {
            MMKV.initialize(context);
            initialized = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * 存储序列化对象(须手动实现)
     */
    public static void putParcelable(String key, Parcelable value) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLog.errorWithoutThrowable(TAG, "key is empty");
            return;
        }

        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }

    /**
     * 根据key读取byte[]
     */
    public static byte[] getBytes(String key) {
        if (!initialized) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLog.errorWithoutThrowable(TAG, "key is empty");
            return null;
        }

        byte[] bytes = null;
        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // A missing key yields the null default.
            bytes = mmkv.decodeBytes(key, null);
        }

        return bytes;
    }

    /**
     * 根据key读取序列化对象
     *
     * @param tCreator 序列化类型
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tCreator) {
        if (!initialized) {
            return null;
        }

        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            return mmkv.decodeParcelable(key, tCreator);
        }
        return null;
    }

    /**
     * 删除使用key存储的数据
     */
    public static void remove(String key) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLog.errorWithoutThrowable(TAG, "key is empty");
            return;
        }

        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }

    /**
     * 使用key存储byte[]
     */
    public static void putBytes(String key, byte[] value) {
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLog.errorWithoutThrowable(TAG, "key is empty");
            return;
        }

        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.encode(key, value);
        }
    }
}
