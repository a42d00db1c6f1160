/*
 * Checks two telemetry paths that report through the tracker's recorded-event list: location-gap
 * reports from LocRecAlgoOmegaUtils and memory reports from MemoryCollector. setUp writes a JSON
 * config to a temp file, points the "apollo.file" property at it, and resets the static state of
 * both reporters and the tracker. Each test then feeds timestamps and reads the events the tracker
 * recorded.
 */
package l1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.OmegaTracker;
import com.didi.vdr.entity.DidiVDRLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import experiment.ApolloExperimentUtils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.FLPManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTelemetryTest {

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("apollo", ".json");
        file.deleteOnExit();
        // The memory test's timestamps are placed around collect_start_delay_time 100: 1050 is
        // only 50 after the first update at 1000, and 1200 is 200 after it.
        Files.write(file.toPath(), ("{\"eskf_omega_upload_control\":{\"sample\":1000},"
                + "\"loc_memory_collect_upload_control\":{\"sample\":1000},"
                + "\"loc_memory_collect_params_config\":{\"sample_time\":10,\"max_collect_time\":1000,"
                + "\"collect_start_delay_time\":100}}").getBytes(StandardCharsets.UTF_8));
        // The property must be set before any reporter reads its configuration in the test.
        System.setProperty("apollo.file", file.getPath());
        // Static fields outlive a single test in the same JVM, so each cached value and timestamp
        // is cleared before every test.
        ApolloExperimentUtils.omegaUploadSample = -1;
        LocRecAlgoOmegaUtils.resetTimestamps();
        LocRecAlgoOmegaUtils.resetCounters();
        MemoryCollector.cachedSampleRate = MemoryCollector.SAMPLE_UNSET;
        MemoryCollector.firstOmegaUploadTime = 0;
        MemoryCollector.lastOmegaUploadTime = 0;
        // Cleared last so that events() holds only what the current test triggers.
        OmegaTracker.getInstance().clearRecordedEvents();
    }

    @After
    public void tearDown() {
        System.clearProperty("apollo.file");
        // The memory test changes these statics, and they would leak into later tests without this
        // reset.
        FLPManager.mOrderId = "";
        FLPManager.mDriverState = 0;
    }

    /**
     * Only ts is set, since the gap report reads nothing else from the location.
     */
    private static DidiVDRLocation at(long ts) {
        DidiVDRLocation loc = new DidiVDRLocation();
        loc.ts = ts;
        return loc;
    }

    private static List<OmegaTracker.Event> events() {
        return OmegaTracker.getInstance().getRecordedEvents();
    }

    @Test
    public void algorithmGapsAreReportedOncePerWindow() {
        LocRecAlgoOmegaUtils.onLocationReceived(at(1000));
        LocRecAlgoOmegaUtils.onLocationReceived(at(2000));
        LocRecAlgoOmegaUtils.onLocationReceived(at(5000));
        // All three locations fall inside the first sampling window, so nothing is sent yet.
        assertTrue(events().isEmpty());
        // The first location at or past one window after 1000 sends the report, and
        // loc_total_count is 4 because it includes that triggering location.
        LocRecAlgoOmegaUtils.onLocationReceived(at(1000 + LocRecAlgoOmegaUtils.OG_UPLOAD_SAMPLE_TIME_MS));
        OmegaTracker.Event e = events().get(0);
        assertEquals(LocRecAlgoOmegaUtils.OG_LOC_RECEIVE_FROM_ALGO, e.id);
        assertEquals(4, e.attrs.get("loc_total_count"));
        // Only the 3 s gap after 2000 is long enough; the last gap spans the window.
        assertTrue(String.valueOf(e.attrs.get("delay_info_array")).startsWith("{2000=3000"));
        // The counter starts again from zero after each report.
        assertEquals(0, LocRecAlgoOmegaUtils.locRecFromAlgoCount);
    }

    @Test
    public void memoryIsCollectedOnlyInDriverStateFourAfterTheDelay() {
        // Loads the sample time, max time and start delay from the config file written in setUp.
        MemoryCollector.loadCollectParams();
        FLPManager.mOrderId = "o1";
        // Collection only runs in driver state 4, and the o_id attribute of the event comes from
        // mOrderId.
        FLPManager.mDriverState = 4;
        MemoryCollector.onTimeUpdate(1000);
        MemoryCollector.onTimeUpdate(1050);
        assertTrue(events().isEmpty());
        MemoryCollector.onTimeUpdate(1200);
        // Reading is_eskf_version may send the ESKF status event first.
        OmegaTracker.Event e = events().get(events().size() - 1);
        assertEquals(MemoryCollector.OG_LOC_MEMORY_COLLECT, e.id);
        assertEquals("o1", e.attrs.get("o_id"));
        assertTrue((Double) e.attrs.get("ad_app_mem_vm_heap_limit") > 0);
        // Leaving state 4 stops collection and clears the first upload time.
        FLPManager.mDriverState = 2;
        MemoryCollector.onTimeUpdate(1300);
        assertEquals(0, MemoryCollector.firstOmegaUploadTime);
    }
}
