/*
 * Checks that SpeechLogger and TtsLogImpl both pass tag and message to the listener registered on
 * the TtsLogProxy singleton. Nothing arrives once that listener is set to null. A second case
 * checks that SpeakerModelStatus.fromCode maps 0 to the first constant and rejects 4 with
 * IllegalArgumentException.
 */
package com.didi.speechsynthesizer;

import static org.junit.Assert.assertEquals;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.TtsLogImpl;
import com.didi.speechsynthesizer.publicutility.TtsLogProxy;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speech logger forwards through TtsLogImpl to the registered proxy listener. */
@RunWith(RobolectricTestRunner.class)
public class TtsLogForwardingTest {

    @After
    public void tearDown() {
        // The proxy is a process-wide singleton, so a listener left registered would capture log
        // lines from later tests.
        TtsLogProxy.getInstance().registerLogProxy(null);
    }

    @Test
    public void logLinesReachListenerAndAreDroppedWithoutOne() {
        List<String> lines = new ArrayList<>();
        TtsLogProxy.getInstance().registerLogProxy((tag, msg) -> lines.add(tag + ":" + msg));
        SpeechLogger.logD("engine", "ready");
        new TtsLogImpl().logMsg("t", "m");
        assertEquals(List.of("engine:ready", "t:m"), lines);

        TtsLogProxy.getInstance().registerLogProxy(null);
        // Logged after the listener is removed, this line is dropped and the count stays at 2.
        SpeechLogger.logE("lost");
        assertEquals(2, lines.size());
    }

    @Test
    public void modelStatusFromCode() {
        assertEquals(SpeakerModelStatus.values()[0], SpeakerModelStatus.fromCode(0));
        try {
            SpeakerModelStatus.fromCode(4);
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
        }
    }
}
