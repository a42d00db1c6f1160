/*
 * Checks the app helper's view of the running application, its package name and the launcher page
 * class, that its info log keeps the throwable's text, and that the video-cache logger fills each
 * {} placeholder and tags its output with the given name. ShadowLog is cleared before each logging
 * check, so the first entry is the call under test.
 */
package com.didi.sdk.foundation.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.peltelin.driver.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.List;

import videocache.VideoCacheLogger;

/** App helper facts and log calls; the video cache logger's placeholders. */
@RunWith(RobolectricTestRunner.class)
public class AppHelperAndVideoLogTest {

    @Test
    public void appFactsAndLogInfoKeepsItsThrowable() {
        assertSame(RuntimeEnvironment.getApplication(), AppHelper.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), AppHelper.getPackageName());
        assertSame(LauncherActivity.class, AppHelper.getLauncherPageClass());

        ShadowLog.clear();
        IllegalStateException cause = new IllegalStateException("why");
        // The throwable's class and message are expected inside the message text at INFO level.
        AppHelper.logInfo("note", cause);
        ShadowLog.LogItem item = ShadowLog.getLogs().get(0);
        assertEquals(Log.INFO, item.type);
        assertTrue(item.msg.contains("IllegalStateException: why"));
    }

    @Test
    public void videoCacheLoggerFillsPlaceholders() {
        ShadowLog.clear();
        VideoCacheLogger logger = VideoCacheLogger.create("net");
        // A single argument fills both placeholders, giving x=5 y=5.
        logger.logWithParam("x={} y={}", "5");
        logger.logWithDateAndPath("at {} in {}", new Date(0), "/tmp/v");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The tag is a fixed prefix followed by the name passed to create.
        assertEquals("视频缓存-net", logs.get(0).tag);
        assertEquals("x=5 y=5", logs.get(0).msg);
        // The date is expected in the form its own toString gives, and the path as passed.
        assertEquals("at " + new Date(0) + " in /tmp/v", logs.get(1).msg);
    }
}
