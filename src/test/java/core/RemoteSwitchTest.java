/*
 * Checks code that reads remote toggles from a JSON file whose path is given in the apollo.file
 * system property. The toggles helper writes that file under the app's files directory. The After
 * method clears the property so that other tests fall back to their defaults. Each toggle name
 * maps to an object of parameters. The tests cover how ApolloHelper reads values, HookConfig's
 * device-model lists, and the crash logger whose rethrow depends on one toggle.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Build;

import com.didi.tools.performance.hook.utils.HookConfig;

import com.didi.sdk.business.api.OmegaTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import res.ApolloHelper;
import util.HawaiiCrashLogger;

/** Remote switches (ApolloHelper, HookConfig) and the crash log that one of them governs. */
@RunWith(RobolectricTestRunner.class)
public class RemoteSwitchTest {

    /**
     * Rewrites the whole toggle set each time, so a second call within a test fully replaces which
     * toggles are on.
     */
    private static void toggles(String json) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apollo.json");
        System.setProperty("apollo.file", file.getPath());
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void noToggles() {
        System.clearProperty("apollo.file");
    }

    @Test
    public void apolloHelperReadsParamsValuesAndDefaults() throws Exception {
        // Toggle a holds n and s, while toggle b exists with no params; a missing param or a
        // toggle without params is expected to give the default passed in.
        toggles("{\"a\":{\"n\":5,\"s\":\"x\"},\"b\":{}}");
        assertEquals(5, (int) ApolloHelper.INSTANCE.getValue("a", "n", 1));
        assertEquals("x", ApolloHelper.INSTANCE.getValue("a", "s", ""));
        assertEquals("d", ApolloHelper.INSTANCE.getValue("a", "missing", "d"));
        assertEquals(7, (int) ApolloHelper.INSTANCE.getValue("b", "n", 7));
        assertEquals(5, ApolloHelper.INSTANCE.getParams("a").getInt("n"));
        assertEquals(0, ApolloHelper.INSTANCE.getParams("b").length());
        // A toggle that appears in the file is expected to count as on even with empty params, and
        // an absent one as off.
        assertTrue(ApolloHelper.INSTANCE.isSwitchOn("b"));
        assertFalse(ApolloHelper.INSTANCE.isSwitchOn("none"));
    }

    @Test
    public void hookConfigModelLists() throws Exception {
        // Sets the device model to B, to be matched against comma-separated model lists that may
        // contain spaces, as in A, B.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "B");
        toggles("{\"thread_suspend_abort_hook\":{\"black_models\":\"A, B\"},"
                + "\"hook_io_thread_count_check\":{\"black_models\":\"A\"},"
                + "\"hook_io_thread_count\":{\"white_models\":\"A\"}}");
        // B is on the black list of the first toggle, so that hook is refused. The second black
        // list holds only A, so that hook is allowed. The third toggle's white list holds only A,
        // so B is refused.
        assertFalse(HookConfig.isThreadSuspendAbortAllowed());
        assertTrue(HookConfig.isIoThreadCountCheckAllowed());
        assertFalse(HookConfig.isIoThreadCountAllowed());
        // With the third toggle present but no white list, the hook is expected to be allowed. The
        // first toggle is now missing from the file, so its hook is expected to be refused.
        toggles("{\"hook_io_thread_count\":{}}");
        assertTrue(HookConfig.isIoThreadCountAllowed());
        assertFalse(HookConfig.isThreadSuspendAbortAllowed());
    }

    @Test
    public void crashLogTracksAndRethrowsOnlyWithSwitchOn() throws Exception {
        // With no toggles on, the crash is expected only to be tracked as an event whose error
        // attribute includes the message.
        toggles("{}");
        HawaiiCrashLogger.logCrash(new IllegalStateException("boom"));
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        OmegaTracker.Event last = events.get(events.size() - 1);
        assertEquals("hawaii_crash", last.id);
        assertTrue(String.valueOf(last.attrs.get("error")).contains("boom"));
        // Turning hawaii_log_crash on makes logCrash expected to throw a RuntimeException, here
        // with no cause because null was passed.
        toggles("{\"hawaii_log_crash\":{}}");
        try {
            HawaiiCrashLogger.logCrash(null);
            fail("rethrows with the switch on");
        } catch (RuntimeException e) {
            assertNull(e.getCause());
        }
    }
}
