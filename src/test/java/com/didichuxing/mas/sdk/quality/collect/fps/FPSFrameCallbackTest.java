/*
 * Tests that the frame callback records a stall as one tracker event, "omg_fps_df", carrying the
 * dropped frame count, and only when more than 30 frames are dropped.
 */
package com.didichuxing.mas.sdk.quality.collect.fps;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.OmegaTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FPSFrameCallbackTest {

    @Test
    public void aStallOfMoreThanThirtyFramesIsReportedOnce() {
        OmegaTracker.getInstance().clearRecordedEvents();
        // previousFrameNanos is static, so it is reset to let the first doFrame only set a
        // baseline and record nothing.
        FPSFrameCallback.previousFrameNanos = 0;
        FPSFrameCallback callback = new FPSFrameCallback();
        long frame = FPSFrameCallback.FRAME_INTERVAL_NANOS;
        callback.doFrame(1_000_000_000L);
        callback.doFrame(1_000_000_000L + 31 * frame); // 30 dropped: not reported
        // A gap of 41 intervals counts as 40 dropped frames, which is over 30 and is recorded as
        // num 40.
        callback.doFrame(1_000_000_000L + 31 * frame + 41 * frame); // 40 dropped
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals(1, events.size());
        assertEquals("omg_fps_df", events.get(0).id);
        assertEquals(40L, events.get(0).attrs.get("num"));
    }
}
