/*
 * Checks that MemoryDetectManager, started with a toggle file whose polling interval is 2, records
 * one memory event per interval on the main looper. The file is named by a system property. stop
 * cancels the timer and clears the property so no polling or toggle leaks into other tests.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.OmegaTracker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.List;

/** Memory polling: with the toggle on, each interval reports one memory event. */
@RunWith(RobolectricTestRunner.class)
public class MemoryDetectManagerTest {

    @After
    public void stop() {
        MemoryDetectManager.stopTimer();
        System.clearProperty("apollo.file");
    }

    @Test
    public void reportsEachIntervalWhileToggleIsOn() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "apollo.json");
        Files.write(file.toPath(), "{\"hhdriver_memory_detect_toggle\":{\"polling_interval_time\":2}}"
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("apollo.file", file.getPath());
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        // Counting from the current size instead of clearing lets events from earlier tests stay
        // in the list.
        int before = events.size();

        MemoryDetectManager.startTimer();
        // An interval of 2 read as seconds puts ticks at 2000 and 4000 ms inside the 4100 ms of
        // looper time, which gives exactly two new events.
        ShadowLooper.idleMainLooper(4100, TimeUnit.MILLISECONDS);

        List<OmegaTracker.Event> after = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals(before + 2, after.size());
        OmegaTracker.Event last = after.get(after.size() - 1);
        assertEquals("tech_hh_app_memory_state_bt", last.id);
        assertTrue(last.attrs.containsKey("total_mem"));
        assertTrue(last.attrs.containsKey("current_page_name"));
    }
}
