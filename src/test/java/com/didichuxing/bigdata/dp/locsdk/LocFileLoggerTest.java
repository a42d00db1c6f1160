/*
 * Checks that LocFileLogger drops lines logged before init. After init, it writes formatted lines
 * on its handler's looper into a file named driver_locsdk_ plus the yyyyMMdd date in the chosen
 * directory.
 */
package com.didichuxing.bigdata.dp.locsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocFileLoggerTest {

    @Test
    public void linesGoToTheDailyFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "loclog");
        LocFileLogger logger = new LocFileLogger();
        logger.info("dropped before init");
        logger.init(app);
        logger.setLogDir(dir);
        logger.info("fix %d", 7);
        logger.error("bad");
        Looper looper = logger.handler.getLooper();
        // Writes are queued on the logger's own looper, so idling it flushes them before the file
        // is read.
        shadowOf(looper).idle();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        File f = new File(dir, "driver_locsdk_" + day + ".txt");
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        // Each line is a time to the millisecond, then the level letter, a slash and the formatted
        // text. The first line must be "fix 7", so the line logged before init is absent.
        assertTrue(text, text.matches("(?s)\\d\\d:\\d\\d:\\d\\d\\.\\d{3} I/fix 7\n.* E/bad\n"));
        logger.release();
    }
}
