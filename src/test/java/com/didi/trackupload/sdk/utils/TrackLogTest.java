/*
 * Checks that TrackLog passes info and error lines, prefixed with the tag, to the static
 * TrackLogger.logger. Debug lines pass only while debug output is on.
 */
package com.didi.trackupload.sdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rr.Logger;

@RunWith(RobolectricTestRunner.class)
public class TrackLogTest {

    @Test
    public void infoAndUpGoToTheLoggerDebugOnlyWithDebugOutput() {
        List<String> lines = new ArrayList<>();
        // Logged before the recording logger is installed, so it is not in the list.
        TrackLog.i("up", "start");
        TrackLogger.logger = new Logger() {
            @Override public void debug(String msg, Object... args) { lines.add("D " + msg); }
            @Override public void info(String msg, Object... args) { lines.add("I " + msg); }
            @Override public void warn(String msg, Object... args) { lines.add("W " + msg); }
            // The argument count is appended so the assertion can show that the exception was
            // passed as one argument.
            @Override public void error(String msg, Object... args) { lines.add("E " + msg + args.length); }
        };
        TrackLog.i("up", "sent");
        // Dropped because debug output is still off.
        TrackLog.d("up", "hidden");
        TrackLogger.setDebugOutput(true);
        TrackLog.d("up", "shown");
        TrackLogger.setDebugOutput(false);
        TrackLog.e("up", "failed", new RuntimeException());
        assertEquals(List.of("I up sent", "D up shown", "E up failed1"), lines);
    }
}
