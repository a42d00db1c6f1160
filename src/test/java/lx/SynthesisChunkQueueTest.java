/*
 * Checks SynthesisChunkQueue, which orders synthesized audio chunks by index and signals the end
 * of synthesis. setUp wires the queue to a main-looper handler, turns on auto play, and sets a
 * listener whose onSynthesisEnd releases a latch. The first test feeds chunks out of order and
 * reads them back. The second runs real text through the engine and waits for the end callback.
 */
package lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.didi.speechsynthesizer.config.SpeechConfig;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chunks are read in index order; a negative index ends the text; gaps give the next free index. */
@RunWith(RobolectricTestRunner.class)
public class SynthesisChunkQueueTest {
    private SynthesisChunkQueue queue;
    /**
     * Holds one count, released by onSynthesisEnd; tests check it either at once or by waiting for
     * it.
     */
    private final CountDownLatch ended = new CountDownLatch(1);

    @Before
    public void setUp() {
        queue = new SynthesisChunkQueue(RuntimeEnvironment.getApplication(), new SpeechConfig());
        queue.setHandler(new Handler(Looper.getMainLooper()));
        queue.setListener(new SynthesisListener() {
            @Override
            public void onSynthesisEnd(Object synthesizer, int code, String message) {
                ended.countDown();
            }
        });
        queue.setAutoPlay(true);
    }

    /**
     * The index is the only field that differs between chunks, and the two data bytes only keep
     * the chunk from being empty.
     */
    private static AudioChunk chunk(int index) {
        AudioChunk c = new AudioChunk();
        c.index = index;
        c.audioData = new byte[2];
        return c;
    }

    @Test
    public void chunksReadInOrderUntilTheNegativeLast() {
        AudioChunk c1 = chunk(1);
        AudioChunk c2 = chunk(2);
        AudioChunk c4 = chunk(4);
        queue.onChunkReceived(c1);
        queue.onChunkReceived(c2);
        queue.onChunkReceived(c4);
        // Indexes 1, 2 and 4 are taken, so the first free index is 3. If 3 is also excluded, it is
        // 5.
        assertEquals(3, queue.nextFreeIndex(null));
        assertEquals(5, queue.nextFreeIndex(Set.of(3)));
        assertSame(c1, queue.nextChunk());
        assertSame(c2, queue.nextChunk());
        // Index 3 has not arrived, so reading stops at the gap even though chunk 4 is queued.
        assertNull(queue.nextChunk());

        // Index -3 stands for slot 3 marked as the end. Receiving it ends synthesis at once and
        // sets expectedCount to 3.
        AudioChunk last = chunk(-3);
        queue.onChunkReceived(last);
        assertEquals(0, ended.getCount());
        assertEquals(3, queue.expectedCount);
        assertSame(last, queue.nextChunk());
        assertFalse(queue.isLastChunk());
        // Chunk 4 is still returned after the end marker, and only then does isLastChunk report
        // true.
        assertSame(c4, queue.nextChunk());
        assertTrue(queue.isLastChunk());
    }

    @Test
    public void synthesisThroughEngineEnds() throws Exception {
        queue.startSynthesis("你好");
        // The engine reports the end asynchronously, so the test waits up to five seconds.
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        assertTrue(queue.ended);
    }
}
