/*
 * Checks three startup pieces under Robolectric: the log service config that application start
 * leaves in place, the logger that supplies a default tag, and the gate around the JVMTI agent.
 * NativeLib.switchResult is a static field that the tests set to steer what the native side
 * reports. The After method puts it back to -1 so that a value set in one test does not leak into
 * another.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.didi.sdk.business.api.LogConfig;
import com.didi.sdk.business.api.LogService;
import com.didi.sdk.foundation.logger.DefaultTagSlaveLogger;
import com.didi.tools.jvmti.NativeLib;
import com.didi.tools.jvmti.exception.JvmTiEnvFailException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import cyravex.JvmtiCore;

/** Log setup from the start, the default-tag logger, and the JVMTI agent gate. */
@RunWith(RobolectricTestRunner.class)
public class LoggingAndJvmtiTest {

    @After
    public void resetNative() {
        NativeLib.switchResult = -1;
    }

    @Test
    public void startSetsLogServiceWithCrashReport() {
        Application app = RuntimeEnvironment.getApplication();
        LogConfig config = LogService.getInstance().getConfig();
        assertSame(app, config.getContext());
        // The crash report is expected to start the trace after a crashlog header and to keep the
        // cause chain as a Caused by line.
        String report = config.getCrashMessageProvider()
                .createCrashMessage(new IllegalStateException("boom", new RuntimeException("root")));
        assertTrue(report.contains("crashlog:\njava.lang.IllegalStateException: boom"));
        assertTrue(report.contains("Caused by: java.lang.RuntimeException: root"));
    }

    @Test
    public void untaggedCallsUseDefaultTagAndTaggedKeepTheirs() {
        // Clears captured log lines so that indexes 0 and 1 are exactly the two calls below.
        ShadowLog.clear();
        DefaultTagSlaveLogger logger = new DefaultTagSlaveLogger();
        logger.logInfoMessage("hello");
        logger.logErrorPair("Pay", "failed");
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // The call without a tag is expected to be logged under default at INFO, and the tagged
        // call keeps Pay at ERROR.
        assertEquals("default", items.get(0).tag);
        assertEquals(Log.INFO, items.get(0).type);
        assertEquals("Pay", items.get(1).tag);
        assertEquals(Log.ERROR, items.get(1).type);
    }

    @Test
    @Config(sdk = 33)
    public void agentOnlyOnArm64AndNativeRefusalThrows() {
        // Leaves x86_64 as the only ABI; with no arm64-v8a entry, init is expected to leave the
        // agent disabled.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"x86_64"});
        JvmtiCore.INSTANCE.init(RuntimeEnvironment.getApplication());
        assertFalse(JvmtiCore.INSTANCE.getJvmTiEnable());

        try {
            // With switchResult at -1 the native step counts as refused, so hackRelease is
            // expected to throw with the device model in its message.
            JvmtiCore.INSTANCE.hackRelease();
            fail();
        } catch (JvmTiEnvFailException expected) {
            assertTrue(expected.getMessage().contains(Build.MODEL));
        }
        // A result of 0 lets hackRelease finish without throwing; the value goes back to -1 before
        // resetHack runs.
        NativeLib.switchResult = 0;
        JvmtiCore.INSTANCE.hackRelease();
        NativeLib.switchResult = -1;
        JvmtiCore.INSTANCE.resetHack();
    }
}
