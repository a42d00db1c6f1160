/*
 * Checks that one track call records exactly one tracker event with a fixed id, the key under
 * err_key and the detail under err_info.
 */
package com.didiglobal.audiokit.util;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioKitTrackTest {

    @Test
    public void trackSendsTheAudioKitErrorEvent() {
        // The tracker keeps events across tests, so it is cleared first to make the count of one
        // exact.
        OmegaTracker.getInstance().clearRecordedEvents();
        AudioKitTrack.INSTANCE.track("mic_busy", "code 5");
        List<OmegaTracker.Event> events = OmegaTracker.getInstance().getRecordedEvents();
        assertEquals(1, events.size());
        assertEquals("tech_audio_kit_other_error", events.get(0).id);
        assertEquals("mic_busy", events.get(0).attrs.get("err_key"));
        assertEquals("code 5", events.get(0).attrs.get("err_info"));
    }
}
