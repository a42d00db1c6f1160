/*
 * Checks two things of TimePickerHelper. The earliest pickable time is now plus an offset, rounded
 * up to a ten-minute slot, and is cached between calls. Dates are formatted as a short month, the
 * day, and then either the short weekday or a today label.
 */
package timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Time picker: now + offset rounds up to the first slot; labels follow the locale. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerHelperTest {

    @Test
    public void earliestSlotIsOffsetRoundedUpToStep() {
        TimePickerHelper helper = new TimePickerHelper();
        long before = System.currentTimeMillis();
        long earliest = helper.getEarliestTimeMillis();
        // The bound allows one minute of slack below now plus 30 minutes.
        assertTrue(earliest >= before + 30 * 60_000L - 60_000L);
        Calendar slot = Calendar.getInstance();
        slot.setTimeInMillis(earliest);
        // Rounding leaves the minute a multiple of 10.
        assertEquals(0, slot.get(Calendar.MINUTE) % 10);
        assertEquals("cached", earliest, helper.getEarliestTimeMillis());
        // From minute 37, the following ten-minute slots in the hour are 40 and 50.
        assertEquals(List.of("40", "50"), helper.getMinuteList(37));
    }

    @Test
    public void usLocaleGetsShortWeekdayEvenWhenNotTheConstant() {
        TimePickerHelper helper = new TimePickerHelper();
        helper.locale = new Locale("en", "US");
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Calendar monday = Calendar.getInstance();
        // December 14, 2026 is a Monday, so the weekday suffix is Mon when the today flag is
        // false.
        monday.set(2026, Calendar.DECEMBER, 14);
        assertEquals("Dec 14 Mon", helper.formatDate(res, monday, false));
        assertEquals("Dec 14 Today", helper.formatDate(res, monday, true));
    }
}
