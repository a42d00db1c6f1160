/*
 * Tells whether a moment falls on the current calendar day.
 */
package util;

import java.util.Calendar;

/** Calendar-day checks in the default time zone. */
public final class DateUtil {
    private DateUtil() {
    }

    public static boolean isToday(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        // Year is checked too, so the same day of year in an earlier year is not today.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
