/*
 * Tests EidInitManager's static state under Robolectric. init reports through MapSettingCallbacks:
 * it fails with CODE_NO_NFC when the test application has no NFC reader, and reports success once
 * the initialized flag is already set. release is expected to clear the reader and the callback,
 * and it also runs after each test so static state does not carry over.
 */
package galridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import callbacks.MapSettingCallbacks;
import eidclient.GalriDexFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EidInitManagerTest {

    private final List<String> heard = new ArrayList<>();

    private final MapSettingCallbacks callbacks = new MapSettingCallbacks() {
        @Override
        public void onFailed(int code) {
            heard.add("failed:" + code);
        }

        @Override
        public void onSuccess() {
            heard.add("success");
        }
    };

    @After
    public void tearDown() {
        // The manager's state is static, so releasing here keeps one test's reader, callback and
        // flag from leaking into the next.
        EidInitManager.release();
    }

    @Test
    public void withoutNfcReaderInitFailsAndReleaseDropsReader() {
        EidInitManager.init(RuntimeEnvironment.getApplication(), callbacks);
        assertEquals(List.of("failed:" + GalriDexFactory.CODE_NO_NFC), heard);
        assertFalse(EidInitManager.initialized);

        // Forcing the flag makes the second init report success without any reader.
        EidInitManager.setInitialized(true);
        EidInitManager.init(RuntimeEnvironment.getApplication(), callbacks);
        assertEquals("success", heard.get(1));
        assertTrue(EidInitManager.initialized);

        EidInitManager.release();
        assertNull(EidInitManager.eid);
        assertNull(EidInitManager.getCallback());
    }
}
