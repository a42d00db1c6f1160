package q50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KvStoreTest.ShadowMMKV.class)
public class KvStoreTest {

    /** MMKV without its native library: values kept in a map. */
    @Implements(MMKV.class)
    public static class ShadowMMKV {
        static final Map<String, byte[]> STORE = new HashMap<>();

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected static String initialize(Context context) {
            return "mmkv";
        }

        @Implementation
        protected static MMKV mmkvWithID(String id) {
            return ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }

        @Implementation
        protected boolean encode(String key, byte[] value) {
            STORE.put(key, value);
            return true;
        }

        @Implementation
        protected byte[] decodeBytes(String key, byte[] def) {
            return STORE.getOrDefault(key, def);
        }

        @Implementation
        protected void removeValueForKey(String key) {
            STORE.remove(key);
        }
    }

    @Test
    public void bytesByKeyOnlyAfterInitAndEmptyKeysAreLoggedNotStored() {
        KvStore.initialized = false;
        KvStore.putBytes("k", new byte[]{1});
        assertNull(KvStore.getBytes("k"));

        KvStore.init(RuntimeEnvironment.getApplication());
        KvStore.putBytes("k", new byte[]{1, 2});
        assertArrayEquals(new byte[]{1, 2}, KvStore.getBytes("k"));
        KvStore.putBytes("", new byte[]{3});
        assertNull(KvStore.getBytes(""));
        assertEquals(2, ShadowLog.getLogsForTag(KvStore.TAG).stream().filter(l -> l.type == Log.ERROR).count());
        KvStore.remove("k");
        assertNull(KvStore.getBytes("k"));
    }
}
