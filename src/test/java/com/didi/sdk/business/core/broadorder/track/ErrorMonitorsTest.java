/*
 * Tests two monitors that record events through OmegaTracker, which the tests read back by event
 * id. The broad-order page monitor takes its timeout from the kfdriver_mixing_err_report toggle,
 * whose values come from the JSON file named by the apollo.file system property. onToggleChanged
 * must run after the file is written so BroadOrderTechOmegaUtil picks up the timeout, and
 * toggleOff clears the property and reapplies the toggle after each test. Main-looper time is
 * advanced with idleFor to fire or skip the timeout. SerialErrorMonitor is fed SerialTrackEvent
 * objects and reports the whole seconds between an order's start and end.
 */
package com.didi.sdk.business.core.broadorder.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.sdk.business.api.OmegaTracker;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.order_serving.serving.component.serial.util.SerialErrorMonitor;
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Error monitors: a page that does not open within the toggle's timeout is reported; a serial order's end reports its time since start. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMonitorsTest {

    @After
    public void toggleOff() {
        System.clearProperty("apollo.file");
        BroadOrderTechOmegaUtil.Companion.onToggleChanged(Apollo.getToggle("kfdriver_mixing_err_report"));
    }

    /**
     * Filters the recorded events down to one id, keeping the order they were recorded in.
     */
    private static List<OmegaTracker.Event> events(String id) {
        List<OmegaTracker.Event> found = new ArrayList<>();
        for (OmegaTracker.Event e : OmegaTracker.getInstance().getRecordedEvents()) {
            if (e.id.equals(id)) {
                found.add(e);
            }
        }
        return found;
    }

    @Test
    public void broadOrderPageNotShownInTimeIsReportedOnce() throws Exception {
        File f = File.createTempFile("apollo", ".json");
        try (FileWriter w = new FileWriter(f)) {
            // broadorder_show_timeout of 3 is later reported as bo_show_timeout 3000L.
            w.write("{\"kfdriver_mixing_err_report\": {\"broadorder_show_timeout\": 3}}");
        }
        System.setProperty("apollo.file", f.getPath());
        BroadOrderTechOmegaUtil.Companion.onToggleChanged(Apollo.getToggle("kfdriver_mixing_err_report"));
        // The recorded events are cleared only after the toggle is applied, so earlier events
        // cannot count toward this check.
        OmegaTracker.getInstance().clearRecordedEvents();

        BroadOrderTechOmegaUtil.startBroadOrderPageMonitor("o1");
        // At 2 seconds the 3-second timeout has not passed, so nothing is reported. At 4 seconds
        // exactly one error for o1 exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(events("tech_broadorder_err").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<OmegaTracker.Event> errs = events("tech_broadorder_err");
        assertEquals(1, errs.size());
        assertEquals("o1", errs.get(0).attrs.get("oid"));
        assertEquals(2, errs.get(0).attrs.get("type"));
        assertEquals(3000L, errs.get(0).attrs.get("bo_show_timeout"));

        // a monitor stopped in time reports nothing
        OmegaTracker.getInstance().clearRecordedEvents();
        BroadOrderTechOmegaUtil.startBroadOrderPageMonitor("o2");
        // Stopping before the timeout cancels the report, and five idle seconds confirm that no
        // late event fires.
        BroadOrderTechOmegaUtil.stopBroadOrderPageMonitor("o2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(events("tech_broadorder_err").isEmpty());
    }

    @Test
    public void serialEndReportsSecondsSinceStartOfSameOrder() {
        OmegaTracker.getInstance().clearRecordedEvents();
        // Two of these three events produce a report. The s1 end at 25500 ms against its start at
        // 10000 ms is 15500 ms, and diff_sec 15 shows the remainder is dropped. is_speed_order 1
        // matches the true flag given only on the s1 start.
        SerialErrorMonitor.onTrackEvent(new SerialTrackEvent(1, "s1", true, 10000L));
        SerialErrorMonitor.onTrackEvent(new SerialTrackEvent(3, "other", null, 20000L));
        SerialErrorMonitor.onTrackEvent(new SerialTrackEvent(3, "s1", null, 25500L));
        List<OmegaTracker.Event> evs = events("hh_broadorder_serial_error_bt");
        assertEquals(2, evs.size());
        assertEquals(0L, evs.get(0).attrs.get("diff_sec"));
        assertEquals(15L, evs.get(1).attrs.get("diff_sec"));
        assertEquals(1, evs.get(1).attrs.get("is_speed_order"));
        assertEquals(3, evs.get(1).attrs.get("serial_event_type"));
    }
}
