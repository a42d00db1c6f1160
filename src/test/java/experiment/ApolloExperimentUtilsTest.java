/*
 * Feeds experiment toggles to ApolloExperimentUtils through a JSON file named by the apollo.file
 * system property and checks what it derives: sensor sample settings, which order strategies are
 * traced, ESKF grouping by device model, the SFC group and the reduced ESKF mode. setUp resets the
 * static state before every test, and each test writes the file with toggles() before the first
 * call that reads it.
 */
package experiment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApolloExperimentUtilsTest {
    private File file;

    @Before
    public void setUp() throws Exception {
        // A fresh temp file per test, deleted when the JVM exits.
        file = File.createTempFile("apollo", ".json");
        file.deleteOnExit();
        System.setProperty("apollo.file", file.getPath());
        // Without this reset a value loaded by one test would carry into the next;
        // vdrSensorSamples in particular keeps its first load, as the second read in the first
        // test shows.
        ApolloExperimentUtils.vdrSensorSamples = null;
        ApolloExperimentUtils.eskfGroupConfig = null;
        ApolloExperimentUtils.memoryInfoControl = null;
        ApolloExperimentUtils.sfcLongTermGroup = -1;
        ApolloExperimentUtils.omegaUploadSample = -1;
        // Starts each test at "2,3,4"; the first test's toggles replace it with "12,3", which is
        // why 2 is later reported as not traced.
        ApolloExperimentUtils.orderTraceStrategy = "2,3,4";
        EskfState.isNeedUseEskfMinSystem = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
    }

    private void toggles(String json) throws Exception {
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void sensorSamplesAreReadOnceWithDefaultsForMissingKeys() throws Exception {
        toggles("{\"loc_sdk_vdr_sensor_sample\":{\"sensor_delay\":5000,\"order_trace_strategy\":\"12,3\"}}");
        // Only sensor_delay is given, so 5000 lands in slot 0 and the other slots take their
        // defaults: 7200 in slot 3 and 0 elsewhere.
        assertArrayEquals(new int[]{5000, 0, 0, 7200, 0, 0, 0}, ApolloExperimentUtils.loadVdrSensorSamples());
        toggles("{}");
        // The file is now empty JSON, yet slot 0 is still 5000, so the first load is kept instead
        // of being read again.
        assertEquals(5000, ApolloExperimentUtils.loadVdrSensorSamples()[0]);
        // Whole entries count: "12" is not order 1 or 2.
        assertTrue(ApolloExperimentUtils.isInOrderTraceStrategy(12));
        assertTrue(ApolloExperimentUtils.isInOrderTraceStrategy(3));
        assertFalse(ApolloExperimentUtils.isInOrderTraceStrategy(1));
        assertFalse(ApolloExperimentUtils.isInOrderTraceStrategy(2));
    }

    @Test
    public void excludedDeviceModelGetsGroupTwoAndNoSfcExperiment() throws Exception {
        // The list holds an empty entry and spaces around the lowercased current model; the test
        // expects the model to match anyway.
        toggles("{\"eskf_device_type_version_control\":{\"device_type\":\"x,, " + Build.MODEL.toLowerCase() + " \"},"
                + "\"sfc_map_drive2\":{\"loc_eskf_group\":1}}");
        // A matching model gets {2, 0, 0}, and the SFC group reads 0 even though the toggles give
        // loc_eskf_group 1.
        assertArrayEquals(new int[]{2, 0, 0}, ApolloExperimentUtils.getEskfExperiment());
        assertTrue(ApolloExperimentUtils.isGroupTwo());
        assertEquals(0, ApolloExperimentUtils.getSfcMapDriver2Group());
    }

    @Test
    public void memoryShortageTurnsOnTheReducedEskfMode() throws Exception {
        toggles("{\"map_loc_duid_locsdk_use_eskf_experiment\":{\"group\":1,\"sample_time\":600},"
                + "\"eskf_memory_info_control\":{\"use_system_memory_info\":1.0,"
                + "\"system_total_mem_enough_threshold\":1.0E9}}");
        // Only getSampleTime is called, so setting EskfState.isNeedUseEskfMinSystem is a side
        // effect of that load under these memory toggles.
        assertEquals(600, ApolloExperimentUtils.getSampleTime());
        assertTrue(EskfState.isNeedUseEskfMinSystem);
    }
}
