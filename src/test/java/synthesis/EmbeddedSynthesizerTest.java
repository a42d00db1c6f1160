/*
 * Checks EmbeddedSynthesizer's static engine state, its speak and cancel flow, and its chunked
 * audio buffer. setUp resets the static ready and initializing flags and both model paths before
 * each test, since static state would otherwise carry over; useModels points both paths at fresh
 * temp files. initEngine returns a distinct code for missing models, for an init already in
 * progress and for success, and speak must finish with code 0 even with a non-numeric volume.
 */
package synthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.speechsynthesizer.config.SynthesizerConfig;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lx.SynthesisListener;

/** Engine init checks the models and refuses a second initializer; audio is delivered and buffered. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedSynthesizerTest {
    private final SynthesizerConfig config = new SynthesizerConfig();
    private EmbeddedSynthesizer synthesizer;

    @Before
    public void setUp() {
        EmbeddedSynthesizer.ready = false;
        EmbeddedSynthesizer.initializing = false;
        // Null paths mean no model files, which is what the first initEngine call sees.
        EmbeddedSynthesizer.setTextDataFilePath(null);
        EmbeddedSynthesizer.setSpeechDataFilePath(null);
        synthesizer = new EmbeddedSynthesizer(RuntimeEnvironment.getApplication(), config);
    }

    @After
    public void tearDown() {
        // Cleared after each test as well, because the init test sets it true and a failing
        // assertion before its reset would leave it set.
        EmbeddedSynthesizer.initializing = false;
    }

    private void useModels() throws Exception {
        EmbeddedSynthesizer.setTextDataFilePath(File.createTempFile("text", ".dat").getPath());
        EmbeddedSynthesizer.setSpeechDataFilePath(File.createTempFile("speech", ".dat").getPath());
    }

    @Test
    public void initChecksModelsAndRefusesConcurrentInit() throws Exception {
        // No model paths gives 2010; models present but another init marked in progress gives
        // 1007; only the third call returns 0 and sets ready.
        assertEquals(2010, synthesizer.initEngine(false));
        useModels();
        EmbeddedSynthesizer.initializing = true;
        assertEquals(1007, synthesizer.initEngine(false));
        EmbeddedSynthesizer.initializing = false;
        assertEquals(0, synthesizer.initEngine(false));
        assertTrue(EmbeddedSynthesizer.ready);
    }

    @Test(timeout = 10000)
    public void badVolumeStillFinishesAndCancelReturns() throws Exception {
        useModels();
        // setParam returns the config so calls chain; vol gets a non-number.
        config.setParam("vol", "loud").setParam("spd", "5");
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger(-1);
        synthesizer.setListener(new SynthesisListener() {
            @Override
            public void onSynthesizeFinish(Object s, int c, String text) {
                code.set(c);
                done.countDown();
            }
        });
        // Completion arrives through onSynthesizeFinish, which the latch waits for up to five
        // seconds.
        synthesizer.speak("你好", "u1");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(0, code.get());
        synthesizer.cancel();
    }

    @Test
    public void chunkedAudioKeepsRunningTotals() {
        AtomicInteger heard = new AtomicInteger();
        synthesizer.setListener(new SynthesisListener() {
            @Override
            public void onAudioData(Object s, byte[] audio, boolean last, int seq) {
                heard.incrementAndGet();
            }
        });
        // In chunked mode after reset, each pushAudio notifies onAudioData and stores a chunk
        // whose totalLength is the running sum: 100, then 100 + 60 = 160.
        synthesizer.setChunked(true);
        synthesizer.reset();
        synthesizer.pushAudio(new byte[100], 0);
        synthesizer.pushAudio(new byte[60], 1);
        assertEquals(2, heard.get());
        assertEquals(100, synthesizer.next().totalLength);
        assertEquals(160, synthesizer.next().totalLength);
        // With both chunks taken next returns null, yet the stream counts as finished only after
        // notifyStop(true).
        assertNull(synthesizer.next());
        assertFalse(synthesizer.isFinished());
        synthesizer.notifyStop(true);
        assertTrue(synthesizer.isFinished());
    }
}
