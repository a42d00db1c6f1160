/*
 * Covers three parts of text-to-speech playback: a coordinator that refuses streamed speech while
 * a normal task runs, a player that speaks through the engine and reports start and completion,
 * and a speech listener that turns synthesizer events into lifecycle and engine callbacks. All
 * three record into one synchronized events list, because the player test waits on a latch for
 * callbacks that arrive from elsewhere.
 */
package com.didi.sdk.foundation.tts.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.speechsynthesizer.SpeechSynthesizer;
import com.didi.speechsynthesizer.publicutility.SpeechError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tts.TaskLifecycleCallback;
import ttscommon.TtsStreamListener;

/** Normal playback outranks streams; the player speaks through the engine; SDK events map to callbacks. */
@RunWith(RobolectricTestRunner.class)
public class TtsPlaybackTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final TtsStreamListener stream = new TtsStreamListener() {
        @Override
        public void onStart(int taskId) {
            events.add("start" + taskId);
        }

        @Override
        public void onComplete(int taskId) {
            events.add("complete" + taskId);
        }

        @Override
        public void onError(int taskId) {
            events.add("error" + taskId);
        }

        @Override
        public void onStop(int taskId) {
            events.add("stop" + taskId);
        }
    };

    @Test
    public void normalTaskBlocksStreamsUntilItsOwnCompletion() {
        TtsPlaybackCoordinator c = TtsPlaybackCoordinator.INSTANCE;
        // Normal task 5 starts; a stream request now returns the blocked code and fires no stream
        // callback.
        TtsPlaybackCoordinator.onNormalTaskStart(5);
        assertEquals(TtsPlaybackCoordinator.STREAM_PLAY_BLOCKED, c.speak("hi", false, null, null, stream));
        // Completing a different id (4) leaves task 5 active; only completing 5 clears it.
        TtsPlaybackCoordinator.onNormalTaskComplete(4);
        assertTrue(TtsPlaybackCoordinator.isNormalTaskActive());
        TtsPlaybackCoordinator.onNormalTaskComplete(5);

        // With no normal task running, a stream gets a positive id, and appended text joins its
        // current text.
        int id = c.speak("hi", false, "s", "u", stream);
        assertTrue(id > 0);
        c.appendStream(id, " there");
        assertEquals("hi there", TtsStreamPlayer.INSTANCE.currentText());
        // Finishing the stream reports complete for it.
        c.onStreamFinish(id);
        int second = c.speak("next", false, null, null, stream);
        // A normal task starting while the second stream plays stops that stream, which reports
        // stop rather than complete.
        TtsPlaybackCoordinator.onNormalTaskStart(6);
        TtsPlaybackCoordinator.onNormalTaskComplete(6);
        assertEquals(List.of("start" + id, "complete" + id, "start" + second, "stop" + second), events);
    }

    @Test
    public void playerSpeaksThroughEngineAndEndsPlaying() throws Exception {
        // The player is given a context before it is asked to speak.
        TtsPlayer.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        CountDownLatch done = new CountDownLatch(1);
        assertTrue(TtsPlayer.INSTANCE.speak("你好", 7, new TtsPlayer.PlayListener() {
            @Override
            public void onStart(int id) {
                events.add("start" + id);
            }

            @Override
            public void onComplete(int id) {
                events.add("complete" + id);
                done.countDown();
            }

            @Override
            public void onError(int id) {
                events.add("error" + id);
                done.countDown();
            }
        }));
        // Waits up to five seconds for either completion or error.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("start7", "complete7"), events);
        // After completion the player is idle, and stopping a task id it does not know returns -1.
        assertFalse(TtsPlayer.INSTANCE.isPlaying());
        assertEquals(Integer.valueOf(-1), TtsPlayer.INSTANCE.stopTask(8));
    }

    @Test
    public void synthesizerEventsReachLifecycleThenEngineCallback() {
        TtsEngine.Callback engine = new TtsEngine.Callback() {
            @Override
            public void onComplete(int id) {
                events.add("complete" + id);
            }

            @Override
            public void onError(int id) {
                events.add("error" + id);
            }

            @Override
            public void onFail(int id) {
                events.add("fail" + id);
            }
        };
        TaskLifecycleCallback lifecycle = new TaskLifecycleCallback() {
            @Override
            public void onFinish(int id) {
                events.add("lc-finish" + id);
            }

            @Override
            public void onCancel(int id) {
                events.add("lc-cancel" + id);
            }

            @Override
            public void onError(int id) {
                events.add("lc-error" + id);
            }
        };
        SpeechSynthesizer s = new SpeechSynthesizer(RuntimeEnvironment.getApplication());
        TtsSpeechListener l = new TtsSpeechListener(3, engine, lifecycle);
        // Each synthesizer event reaches the lifecycle first and then the engine: finish maps to
        // complete, cancel to error, and error to fail.
        l.onSpeechFinish(s);
        l.onCancel(s);
        l.onError(s, new SpeechError(1, "x"));
        // With null engine and lifecycle callbacks the listener records nothing and does not
        // throw.
        new TtsSpeechListener(4, null, null).onSpeechFinish(s);
        assertEquals(List.of("lc-finish3", "complete3", "lc-cancel3", "error3", "lc-error3", "fail3"), events);
    }
}
