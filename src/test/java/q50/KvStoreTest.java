/*
 * Checks the static byte store. Before init it drops writes, after init it keeps values by key, it
 * refuses empty keys and logs them, and remove clears a key. The static flag is set by hand first,
 * so the test controls the store's state whatever ran before it.
 */
package q50;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @Test
    public void bytesByKeyOnlyAfterInitAndEmptyKeysAreLoggedNotStored() {
        // Forcing the flag off makes the store act as if it had never been initialised, so the
        // write below is dropped and the read gives null.
        KvStore.initialized = false;
        KvStore.putBytes("k", new byte[]{1});
        assertNull(KvStore.getBytes("k"));

        KvStore.init(RuntimeEnvironment.getApplication());
        KvStore.putBytes("k", new byte[]{1, 2});
        assertArrayEquals(new byte[]{1, 2}, KvStore.getBytes("k"));
        KvStore.putBytes("", new byte[]{3});
        assertNull(KvStore.getBytes(""));
        // Across the calls above, exactly two error-level entries are expected under the store's
        // tag.
        assertEquals(2, ShadowLog.getLogsForTag(KvStore.TAG).stream().filter(l -> l.type == Log.ERROR).count());
        KvStore.remove("k");
        assertNull(KvStore.getBytes("k"));
    }
}
