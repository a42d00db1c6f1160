/*
 * Checks queueing in SynthesizerImpl and StreamSynthesizerImpl. Received PCM chunks come out in
 * arrival order. isFinished becomes true only after the last-data flag is set and the queue is
 * drained, and speak ends with a finished queue. One test sets a 24000 sample rate on the shared
 * AudioConfig, so tearDown sets it back to 16000.
 */
package nx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mx.AudioConfig;

/** Offline and stream synthesizers queue PCM in order and finish once the last data is drained. */
@RunWith(RobolectricTestRunner.class)
public class SynthesizersTest {

    @After
    public void tearDown() {
        AudioConfig.getInstance().setSampleRate(16000);
    }

    @Test
    public void offlineChunksInOrderFinishedAfterDrain() {
        SynthesizerImpl s = new SynthesizerImpl(RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        byte[] a = {1, 2};
        byte[] b = {3, 4};
        s.receiveAudio(a, 0);
        s.receiveAudio(b, 0);
        s.setLastData(true);
        // The last-data flag alone is not enough while two chunks are still queued. Once both are
        // taken, at indices 0 and 1, the synthesizer is finished.
        assertFalse(s.isFinished());
        assertArrayEquals(a, s.take().audioData);
        assertEquals(1, s.take().index);
        assertTrue(s.isFinished());
        assertEquals(1, s.getMode());
    }

    @Test
    public void speakEndsWithFinishedQueue() throws Exception {
        SynthesizerImpl s = new SynthesizerImpl(RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        s.speak("你好", "tts");
        // Polls up to 500 times at 10 ms, about 5 seconds, because speak returns before the queue
        // is finished.
        for (int i = 0; i < 500 && !s.isFinished(); i++) {
            Thread.sleep(10);
        }
        assertTrue(s.isFinished());
    }

    @Test
    public void listenerGets16kCopyQueueKeepsRaw() {
        AudioConfig.getInstance().setSampleRate(24000);
        SynthesizerImpl s = new SynthesizerImpl(RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        List<byte[]> heard = new ArrayList<>();
        s.setAudioListener((synthesizer, audio, last, taskId) -> heard.add(audio));
        // Six bytes are three 16-bit samples at 24000 Hz. The listener copy has four bytes, or two
        // samples, which matches the 3:2 ratio from 24000 to 16000, while the queue keeps all six
        // bytes.
        byte[] pcm = {1, 0, 2, 0, 3, 0};
        s.receiveAudio(pcm, 0);
        assertArrayEquals(new byte[]{1, 0, 2, 0}, heard.get(0));
        assertArrayEquals(pcm, s.take().audioData);
    }

    @Test
    public void streamDropsOtherTasksAndAppendKeepsQueue() {
        StreamSynthesizerImpl s = new StreamSynthesizerImpl(RuntimeEnvironment.getApplication(), new SynthesizerConfig());
        // With task id 3, the chunk tagged 2 is dropped and the chunks tagged 3 and 0 are kept.
        // startStream with true leaves them queued. After startStream with false, the chunk queued
        // just before it is gone, since isFinished holds right after setLastData.
        s.setTaskId(3);
        byte[] old = {9};
        byte[] mine = {1};
        byte[] any = {2};
        s.receiveAudio(old, 2);
        s.receiveAudio(mine, 3);
        s.receiveAudio(any, 0);
        s.startStream("more", true, null, "session", "uid");
        assertArrayEquals(mine, s.take().audioData);
        assertArrayEquals(any, s.take().audioData);
        s.receiveAudio(mine, 3);
        s.startStream("new", false, null);
        s.setLastData(true);
        assertTrue(s.isFinished());
        assertEquals(4, s.getMode());
    }
}
