/*
 * Checks the report preferences helper. With its singleton reset, the two values default to an
 * empty string and 0, and written values land in the key_report preferences file under
 * fetch_config_last_modify.
 */
package jq;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportPreferencesTest {

    @Test
    public void valuesLandInTheKeyReportFileWithEmptyAndZeroDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // The static instance is cleared so the helper is rebuilt from this test's context instead
        // of one left by another test.
        ReportPreferences.instance = null;
        assertEquals("", ReportPreferences.getFetchConfigLastModify(context));
        assertEquals(0L, ReportPreferences.getFirstCamRequestTime(context));
        ReportPreferences.setFetchConfigLastModify(context, "Tue, 01 Dec");
        ReportPreferences.setFirstCamRequestTime(context, 42L);
        assertEquals("Tue, 01 Dec", context.getSharedPreferences("key_report", Context.MODE_PRIVATE)
                .getString("fetch_config_last_modify", null));
        // The time is read back through the helper rather than the raw file.
        assertEquals(42L, ReportPreferences.getFirstCamRequestTime(context));
    }
}
