/*
 * Exercises dial intents, crash report text and the same-character check, all under Robolectric so
 * that Intent and Activity work off-device.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.sdk.foundation.tools.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App and system helpers: dial intents carry "tel:", crash report, same-char check. */
@RunWith(RobolectricTestRunner.class)
public class SystemUtilTest {

    @Test
    public void dialIntentsAreTelUris() {
        Intent support = SystemUtil.createDialIntent();
        assertEquals(Intent.ACTION_DIAL, support.getAction());
        // The support intent dials a fixed number as a tel: URI rather than placing the call.
        assertEquals("tel:10000", support.getDataString());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the started intent instead of launching a dialer, so the next
        // started activity carries the dialled URI.
        SystemUtil.dialPhone(activity, "123");
        assertEquals("tel:123", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void crashReportHasDeviceChannelAndCauses() {
        // The cause chain is printed in stack-trace form, so the nested RuntimeException appears
        // on a Caused by line. A null throwable yields an empty report rather than an exception.
        String report = SystemUtil.buildCrashReport(RuntimeEnvironment.getApplication(),
                new IllegalStateException("x", new RuntimeException("y")));
        assertTrue(report.startsWith("device: "));
        assertTrue(report.contains("\nchannel: "));
        assertTrue(report.contains("Caused by: java.lang.RuntimeException: y"));
        assertEquals("", SystemUtil.buildCrashReport(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void sameCharCheckTakesEmptyText() {
        assertTrue(AppUtils.isAllSameChar("aaa"));
        assertFalse(AppUtils.isAllSameChar("aba"));
        // Empty text counts as not all the same character.
        assertFalse(AppUtils.isAllSameChar(""));
    }
}
