/*
 * Feeds 16-bit PCM through AudioLevelMeter. The meter drops input while inactive. Otherwise it
 * reports one batch of levels once a batch's segments fill, and it carries leftover samples into
 * the next feed. An interval that the segment count does not divide is refused.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AudioLevelMeterTest {

    /**
     * Writes each sample low byte first, then high byte. The shift keeps the sign, so -1650 gives
     * a high byte of 0xF9.
     */
    private static byte[] pcm(int samples, int value) {
        byte[] out = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            out[2 * i] = (byte) (value & 0xFF);
            out[2 * i + 1] = (byte) (value >> 8);
        }
        return out;
    }

    @Test
    public void feedReportsOneBatchPerSegmentCountSegmentsWithLevelsInRange() {
        List<List<Float>> batches = new ArrayList<>();
        // 100 ms over 2 segments at 1000 Hz mono: 50 samples = 100 bytes a segment
        AudioLevelMeter meter = new AudioLevelMeter(1000, 1, 100, 2, levels -> {
            batches.add(levels);
            return kotlin.Unit.INSTANCE;
        });
        // Nothing is reported before setActive(true).
        meter.feed(pcm(50, 0));
        assertTrue("inactive meter drops input", batches.isEmpty());

        meter.setActive(true);
        // One full segment is buffered, but the batch needs 2, so nothing is reported yet.
        meter.feed(pcm(50, 0));
        assertTrue(batches.isEmpty());
        // second segment completes the batch; the rest (25 samples) waits for the next feed
        meter.feed(pcm(75, 3000));
        assertEquals(1, batches.size());
        assertEquals(List.of(0.5f, 1.5f), batches.get(0));
        // The 25 leftover samples plus these 25 fill a segment at 3000. The 50 samples at -1650
        // then fill the second segment, which completes the second batch.
        meter.feed(pcm(25, 3000));
        meter.feed(pcm(50, -1650));
        assertEquals(2, batches.size());
        assertEquals(List.of(1.5f, 1.0f), batches.get(1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void intervalNotDivisibleBySegmentsIsRefused() {
        // 100 ms cannot be split evenly into 3 segments.
        new AudioLevelMeter(16000, 1, 100, 3, levels -> kotlin.Unit.INSTANCE);
    }
}
