/*
 * Checks that crash upload is decided by the sample rate read from a toggle file named by a system
 * property, and that the rate is cached after the first read. The cache field is reset inside the
 * test and again after it, so later tests start with no rate read.
 */
package l1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LocCrashMonitorOmegaUtilsTest {

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        LocCrashMonitorOmegaUtils.cachedSampleRate = LocCrashMonitorOmegaUtils.SAMPLE_UNSET;
    }

    @Test
    public void uploadFollowsTheToggleSampleOnceRead() throws Exception {
        File file = File.createTempFile("apollo", ".json");
        file.deleteOnExit();
        System.setProperty("apollo.file", file.getPath());
        LocCrashMonitorOmegaUtils.cachedSampleRate = LocCrashMonitorOmegaUtils.SAMPLE_UNSET;
        // An empty file gives no rate, and with no rate nothing is uploaded.
        assertFalse(LocCrashMonitorOmegaUtils.shouldUpload());
        Files.write(file.toPath(), "{\"loc_crash_monitor_omega_upload_control\":{\"sample\":1000}}"
                .getBytes(StandardCharsets.UTF_8));
        // The rate read first (off) is kept for the process.
        assertFalse(LocCrashMonitorOmegaUtils.shouldUpload());
        LocCrashMonitorOmegaUtils.cachedSampleRate = LocCrashMonitorOmegaUtils.SAMPLE_UNSET;
        // After the cache is cleared the file is read again, and sample 1000 turns upload on.
        assertTrue(LocCrashMonitorOmegaUtils.shouldUpload());
    }
}
