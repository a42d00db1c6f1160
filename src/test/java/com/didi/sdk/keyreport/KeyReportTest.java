/*
 * Checks three behaviours of the key-report code. The first is that DriverVoiceRecorder takes its
 * recorder from the static slot in DriverInOrderDataSource. The second is that it reports start
 * and stop as false when that slot is empty. The third is that it hands the recorder's queue to
 * its listener on the main looper. A separate case round-trips QuickSupplementParam through Java
 * serialization. The static recorder slot is shared by every test, so tearDown empties it.
 */
package com.didi.sdk.keyreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.didi.sdk.keyreport.supply.voice.DriverInOrderDataSource;
import com.didi.sdk.keyreport.supply.voice.DriverVoiceRecorder;
import com.didi.sdk.keyreport.supply.voice.VoiceRecorder;
import com.didi.sdk.keyreport.ui.widge.popupdialog.QuickSupplementParam;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class KeyReportTest {

    /**
     * Fake recorder that logs each lifecycle call by name, in order, and always returns the same
     * queue instance, so the listener's argument can be compared by identity.
     */
    static class Recorder implements VoiceRecorder {
        final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        final List<String> calls = new ArrayList<>();

        public void start() { calls.add("start"); }

        public void stop() { calls.add("stop"); }

        public void clear() { calls.add("clear"); }

        public BlockingQueue<byte[]> recorderQueue() { return queue; }
    }

    @After
    public void tearDown() {
        // The recorder lives in a static slot, so a fake left behind would be picked up by the
        // next DriverVoiceRecorder created in any later test.
        DriverInOrderDataSource.setRecorder(null);
    }

    @Test
    public void startThenStopHandsTheQueueToTheListenerOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        DriverInOrderDataSource.setRecorder(recorder);
        List<Object> events = new ArrayList<>();
        DriverVoiceRecorder voice = new DriverVoiceRecorder();
        voice.init(new DriverVoiceRecorder.Listener() {
            public void onData(BlockingQueue<byte[]> audioQueue) {
                // Storing the queue only when running on the main looper, and a marker string
                // otherwise, makes the list comparison below fail if delivery happens on another
                // thread.
                events.add(Looper.myLooper() == Looper.getMainLooper() ? audioQueue : "off main");
            }

            public void onStart() { events.add("start"); }
        });
        assertTrue(voice.start());
        assertTrue(voice.stop());
        // Waiting for the executor to finish ensures that whatever start and stop queued in the
        // background has already posted its callback before the main looper is drained.
        voice.executor.shutdown();
        assertTrue(voice.executor.awaitTermination(5, TimeUnit.SECONDS));
        // Robolectric's paused main looper runs posted callbacks only when idled, so onData
        // appears in the list only after this call.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Expected order is onStart first, then onData carrying exactly the recorder's own queue.
        assertEquals(List.of("start", recorder.queue), events);
        // Only start and stop reached the recorder; clear is not called on this path.
        assertEquals(List.of("start", "stop"), recorder.calls);
    }

    @Test
    public void withoutARecorderStartAndStopReportFalse() {
        DriverVoiceRecorder voice = new DriverVoiceRecorder();
        voice.init(new DriverVoiceRecorder.Listener() {
            public void onData(BlockingQueue<byte[]> audioQueue) { }

            // Throwing here proves that onStart is never reached while no recorder is set.
            public void onStart() { throw new AssertionError("no recorder, no start"); }
        });
        assertFalse(voice.start());
        assertFalse(voice.stop());
        Recorder late = new Recorder();
        DriverInOrderDataSource.setRecorder(late);
        // release lets start look the recorder up again, so a recorder set after construction is
        // picked up, and assertSame checks that it is that exact instance.
        voice.release();
        assertTrue("start fetches a recorder after release", voice.start());
        assertSame(late, voice.recorder);
    }

    @Test
    public void quickSupplementParamSerializesWithoutItsListener() throws Exception {
        QuickSupplementParam param = new QuickSupplementParam();
        param.orderId = "o1";
        param.setSubPopSelectedListener(new QuickSupplementParam.SubPopSelectedListener() {
            public void onItemSelected(int i, com.didi.sdk.keyreport.apolloparameter.ItemShowInfo.EventItemInfo info) { }

            public void onCancel() { }
        });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes the object to bytes and reads it back so that only serialized fields survive.
        new ObjectOutputStream(bytes).writeObject(param);
        QuickSupplementParam back = (QuickSupplementParam) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("o1", back.orderId);
        // orderId comes back but the listener is null, so the listener is not carried through
        // serialization.
        assertNull(back.getSubPopSelectedListener());
    }
}
